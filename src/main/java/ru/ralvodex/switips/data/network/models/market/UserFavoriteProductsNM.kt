/*
 * Pairs a nullable id with an optional wrapper that holds a user's favorite product list.
 */
package ru.ralvodex.switips.data.network.models.market

data class UserFavoriteProductsNM(
    val id: String?,
    val favorites: FavoritesProductsNM?
) {

    data class FavoritesProductsNM(
        val products: List<ProductNM>?
    )
}
