/*
 * Wraps a response whose data holds optional favourites; its nested ProductsDataNM is separate
 * from FavoriteProductNM's.
 */
package ru.ralvodex.switips.data.network.models.market

data class FavoritesProductNM(
    val data: ProductsDataNM
) {

    data class ProductsDataNM(
        val favourites: FavouritesNM?
    )
}
