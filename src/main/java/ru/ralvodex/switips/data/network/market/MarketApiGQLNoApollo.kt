/*
 * Declares Retrofit calls that each POST a QueryRequestNM body to the same /graphql path, so the
 * query content, not the URL, chooses the operation performed. Every method returns a Single that
 * emits the decoded response model or an error, and the methods differ only in which model the
 * response body is parsed into.
 */
package ru.ralvodex.switips.data.network.market

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

import ru.ralvodex.switips.data.network.models.QueryRequestNM
import ru.ralvodex.switips.data.network.models.market.DataProductCategoryNM
import ru.ralvodex.switips.data.network.models.market.DataProductDetailsNM
import ru.ralvodex.switips.data.network.models.market.DataProductNM
import ru.ralvodex.switips.data.network.models.market.FavoriteProductNM
import ru.ralvodex.switips.data.network.models.market.FavoritesProductNM

interface MarketApiGQLNoApollo {

    @POST("/graphql")
    fun getProductCategories(
        @Body query: QueryRequestNM
    ): Single<DataProductCategoryNM>

    @POST("/graphql")
    fun getProducts(
        @Body query: QueryRequestNM
    ): Single<DataProductNM>

    @POST("/graphql")
    fun changeFavoriteProduct(
        @Body query: QueryRequestNM
    ): Single<FavoriteProductNM>

    @POST("/graphql")
    fun getProductDetails(
        @Body query: QueryRequestNM
    ): Single<DataProductDetailsNM>

    @POST("/graphql")
    fun getProductFavoriteIdList(
        @Body query: QueryRequestNM
    ): Single<FavoritesProductNM>

}
