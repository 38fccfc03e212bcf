/*
 * Holds optional campaign sort keys that all default to null, so only the keys a caller sets carry
 * a value.
 */
package ru.ralvodex.switips.data.network.models

data class SortCampaignsNM(
    val popularity: String? = null,
    val novelty: String? = null,
    val ending: String? = null,
    val nearby: String? = null
)
