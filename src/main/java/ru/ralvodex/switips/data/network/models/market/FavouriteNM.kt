/*
 * Lists products as plain strings, not ProductNM objects; the list itself may be null.
 */
package ru.ralvodex.switips.data.network.models.market

data class FavouriteNM(
    val products: List<String>?
)
