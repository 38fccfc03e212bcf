/*
 * Holds one type string, which, unlike most fields here, cannot be null.
 */
package ru.ralvodex.switips.data.network.models.market

data class FavoriteType(
    val type: String
)
