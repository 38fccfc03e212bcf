/*
 * Declares the app's GraphQL calls as a Retrofit service in which every method posts a
 * QueryRequestNM body to the same "/query" path. The body's contents decide which operation runs,
 * and the declared return type alone tells Retrofit how to convert the response. Each method
 * returns an RxJava Single, so nothing is sent until subscription, and each new subscription sends
 * its own request. Five methods also take a header map that applies to that request only. Retrofit
 * generates the implementation at runtime, and FakeApiGQL implements the interface by hand.
 */
package ru.ralvodex.switips.data.network.gql

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

import ru.ralvodex.switips.data.network.models.CategoriesResponseNM
import ru.ralvodex.switips.data.network.models.CitiesNM
import ru.ralvodex.switips.data.network.models.CountriesNM
import ru.ralvodex.switips.data.network.models.CurrencyResponseNM
import ru.ralvodex.switips.data.network.models.FinancesMonthSummaryNM
import ru.ralvodex.switips.data.network.models.FinancesNM
import ru.ralvodex.switips.data.network.models.FinancesSummaryNM
import ru.ralvodex.switips.data.network.models.LoginResponseNM
import ru.ralvodex.switips.data.network.models.MapShopsResponseNM
import ru.ralvodex.switips.data.network.models.OrderTrackingResponseNM
import ru.ralvodex.switips.data.network.models.PartnersCountResponseNM
import ru.ralvodex.switips.data.network.models.ProfileResponseNM
import ru.ralvodex.switips.data.network.models.PromotionsResponseNM
import ru.ralvodex.switips.data.network.models.QueryRequestNM
import ru.ralvodex.switips.data.network.models.market.DataProductCategoryNM
import ru.ralvodex.switips.data.network.models.market.DataProductDetailsNM
import ru.ralvodex.switips.data.network.models.market.DataProductNM
import ru.ralvodex.switips.data.network.models.market.FavoriteProductNM
import ru.ralvodex.switips.data.network.models.market.FavoritesProductNM
import ru.ralvodex.switips.data.network.models.ShopsCountResponseNM
import ru.ralvodex.switips.data.network.models.gql.CampaignsCountResponseNM
import ru.ralvodex.switips.data.network.models.gql.CitiesResponseNM
import ru.ralvodex.switips.data.network.models.gql.CountriesCitiesResponseNM
import ru.ralvodex.switips.data.network.models.gql.GeoResponseNM
import ru.ralvodex.switips.data.network.models.gql.MutationUserResponseNM
import ru.ralvodex.switips.data.network.models.gql.PartnersFavouriteResponseNM
import ru.ralvodex.switips.data.network.models.gql.TranslateResponseNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.HubsResponseNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.MentorsResponseNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.MyProductsMentorResponseNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.PostsResponseNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.ProductsMentorResponseNM
import ru.ralvodex.switips.data.network.models.v2.AddGPayResponseNM
import ru.ralvodex.switips.data.network.models.v2.CardsResponseNM
import ru.ralvodex.switips.data.network.models.v2.PartnerBase
import ru.ralvodex.switips.data.network.models.v2.PartnersResponseNM

/**
 * Because the path starts with a slash, Retrofit resolves it against the host of the base URL and
 * drops any path the base URL has. A base URL ending in /api/ therefore still posts to the host's
 * /query. All methods share the path and body type, so a QueryRequestNM built for one operation
 * compiles when passed to any other method. The mismatch shows up only at runtime, when the
 * response is converted to the wrong type.
 */
interface SwitipsApiGraphQLNoApollo {

    @POST("/query")
    fun getCountries(@Body query: QueryRequestNM): Single<CountriesNM>

    @POST("/query")
    fun getCities(@Body query: QueryRequestNM): Single<CitiesNM>

    @POST("/query")
    fun loginGQL(@Body query: QueryRequestNM
    ): Single<LoginResponseNM>

    @POST("/query")
    fun getCurrency(@Body query: QueryRequestNM): Single<CurrencyResponseNM>

    @POST("/query")
    fun getCategories(@Body query: QueryRequestNM): Single<CategoriesResponseNM>

    @POST("/query")
    fun getProfileDetails(@Body query: QueryRequestNM): Single<ProfileResponseNM>

    @POST("/query")
    fun mutationUser(
        @Body query: QueryRequestNM): Single<MutationUserResponseNM>

    @POST("/query")
    fun queryShopsCount(
        @HeaderMap headers: Map<String,String>,
        @Body query: QueryRequestNM): Single<ShopsCountResponseNM>

    @POST("/query")
    fun queryGeo(
        @HeaderMap headers: Map<String,String>,
        @Body query: QueryRequestNM): Single<GeoResponseNM>

    @POST("/query")
    fun queryPartnersCount(
        @HeaderMap headers: Map<String,String>,
        @Body query: QueryRequestNM): Single<PartnersCountResponseNM>

    @POST("/query")
    fun queryShops(
        @HeaderMap headers: Map<String,String>,
        @Body query: QueryRequestNM): Single<MapShopsResponseNM>

    @POST("/query")
    fun queryPartners(
        @HeaderMap headers: Map<String,String>,
        @Body query: QueryRequestNM): Single<PartnersResponseNM>

    @POST("/query")
    fun queryCampaignList(
        @Body query: QueryRequestNM): Single<PromotionsResponseNM>

    @POST("/query")
    fun queryCampaignsCount(
        @Body query: QueryRequestNM): Single<CampaignsCountResponseNM>

    @POST("/query")
    fun queryCities(
        @Body query: QueryRequestNM): Single<CitiesResponseNM>

    @POST("/query")
    fun queryCitiesFromCounties(
        @Body query: QueryRequestNM): Single<CountriesCitiesResponseNM>

    @POST("/query")
    fun getCards(
        @Body query: QueryRequestNM): Single<CardsResponseNM>

    @POST("/query")
    fun getAddGPay(@Body query: QueryRequestNM): Single<AddGPayResponseNM>

    @POST("/query")
    fun queryFinancesSummary(@Body query: QueryRequestNM):
            Single<FinancesSummaryNM>

    @POST("/query")
    fun queryFinancesMonthSummary(@Body query: QueryRequestNM):Single<FinancesMonthSummaryNM>

    /**
     * Adding and removing a favourite partner return the same response type. Code handling the
     * result cannot tell from the type which of the two mutations produced it.
     */
    @POST("/query")
    fun mutationPartnersAddFavourite(@Body query: QueryRequestNM):Single<PartnersFavouriteResponseNM>

    @POST("/query")
    fun mutationPartnersRemoveFavourite(@Body query: QueryRequestNM):Single<PartnersFavouriteResponseNM>

    @POST("/query")
    fun queryFinances(@Body query: QueryRequestNM):Single<FinancesNM>

    /**
     * getShops returns PartnerBase from the v2 models and takes no headers. queryShops returns
     * MapShopsResponseNM and needs a header map, so the two methods are not interchangeable
     * despite their similar names.
     */
    @POST("/query")
    fun getShops(@Body query: QueryRequestNM):Single<PartnerBase>

    @POST("/query")
    fun getOrdersTracking(@Body query: QueryRequestNM):Single<OrderTrackingResponseNM>

    @POST("/query")
    fun queryLocales(@Body query: QueryRequestNM):Single<TranslateResponseNM>

    /**
     * The product calls from here through mutationFavouriteProduct, like the lifestyle calls after
     * them, take only the request body and no header map.
     */
    @POST("/query")
    fun querySearchProducts(@Body query: QueryRequestNM):Single<DataProductNM>

    @POST("/query")
    fun queryProduct(@Body query: QueryRequestNM):Single<DataProductDetailsNM>

    @POST("/query")
    fun queryProductCategories(@Body query: QueryRequestNM):Single<DataProductCategoryNM>

    @POST("/query")
    fun queryFavouriteProducts(@Body query: QueryRequestNM):Single<FavoritesProductNM>

    @POST("/query")
    fun mutationFavouriteProduct(@Body query: QueryRequestNM):Single<FavoriteProductNM>

    @POST("/query")
    fun queryLifestyleHubs(@Body query: QueryRequestNM):Single<HubsResponseNM>

    @POST("/query")
    fun queryLifestylePosts(@Body query: QueryRequestNM):Single<PostsResponseNM>

    @POST("/query")
    fun queryLifestyleMentors(@Body query: QueryRequestNM):Single<MentorsResponseNM>

    @POST("/query")
    fun queryLifestyleProducts(@Body query: QueryRequestNM):Single<ProductsMentorResponseNM>

    @POST("/query")
    fun queryLifestyleMyProducts(@Body query: QueryRequestNM):Single<MyProductsMentorResponseNM>
}
