/*
 * Holds a nullable list of full ProductNM objects rather than strings.
 */
package ru.ralvodex.switips.data.network.models.market

data class FavouritesNM(
    val products: List<ProductNM>?
)
