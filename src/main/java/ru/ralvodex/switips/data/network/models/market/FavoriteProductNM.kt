/*
 * Wraps a response whose data holds an optional single favorite, whose products are plain strings.
 */
package ru.ralvodex.switips.data.network.models.market

data class FavoriteProductNM(
    val data: ProductsDataNM
) {

    data class ProductsDataNM(
        val favorite: FavouriteNM?
    )
}
