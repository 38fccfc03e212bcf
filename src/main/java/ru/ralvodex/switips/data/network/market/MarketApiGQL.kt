/*
 * Describes marketplace operations as RxJava Singles: category listing, product search in two
 * forms sharing one ProductSearchQueryInput, product details, the favorites list, and toggling a
 * favorite. toggleFavoriteProduct takes the desired isFavorite state explicitly and emits a
 * nullable String rather than a model.
 */
package ru.ralvodex.switips.data.network.market

import io.reactivex.Single

import ru.ralvodex.switips.data.network.models.market.DataProductCategoryNM
import ru.ralvodex.switips.data.network.models.market.DataProductDetailsNM
import ru.ralvodex.switips.data.network.models.market.DataProductNM
import ru.ralvodex.switips.data.network.models.market.FavoritesProductNM
import ru.ralvodex.switips.data.network.models.market.ProductSearchQueryInput

interface MarketApiGQL {
    fun getMarketplaceProductCategories(): Single<DataProductCategoryNM>

    fun searchProducts(request: ProductSearchQueryInput): Single<DataProductNM>

    fun searchProductsPaged(request: ProductSearchQueryInput): Single<DataProductNM>

    fun toggleFavoriteProduct(productId: String, isFavorite: Boolean): Single<String?>

    fun getProductDetails(productId: String): Single<DataProductDetailsNM>

    fun getFavoriteProducts(): Single<FavoritesProductNM>
}
