/*
 * Bundles optional campaign filter criteria under snake_case names; every field defaults to null,
 * so callers set only the filters they need.
 */
package ru.ralvodex.switips.data.network.models

data class FilterCampaignsNM(
    val search: String? = null,
    val partner_id: Int? = null,
    val online: Boolean? = null,
    val offline: Boolean? = null,
    val favourites: Boolean? = null,
    val is_vip: Boolean? = null,
    val is_switplanet: Boolean? = null,
    val is_qr_scan: Boolean? = null,
    val category_id: Int? = null,
    val category_ids: List<Int>? = null
)
