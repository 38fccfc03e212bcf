/*
 * Declares the API surface the data layer calls, merging six interfaces into one type so that one
 * object implementing SwitipsApi covers all of them. It adds its own query methods, each returning
 * an RxJava Single or Completable, and restates three inherited members with override. Two methods
 * have default bodies that forward to other members, so implementations supply only the targets.
 * Many list queries take a loosely typed Map of parameters, and several also take an explicit
 * header map per call.
 */
package ru.ralvodex.switips.data.network

import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import ru.ralvodex.switips.data.network.models.QrRegisterResponseNM

import ru.ralvodex.switips.data.network.analytic.AnalyticsApi
import ru.ralvodex.switips.data.network.gql.SwitipsApiGraphQLNoApollo
import ru.ralvodex.switips.data.network.models.CategoriesResponseNM
import ru.ralvodex.switips.data.network.models.ChangeShopFavoritesRequestNM
import ru.ralvodex.switips.data.network.models.CitiesNM
import ru.ralvodex.switips.data.network.models.CountriesNM
import ru.ralvodex.switips.data.network.models.CurrencyResponseNM
import ru.ralvodex.switips.data.network.models.FinancesMonthSummaryNM
import ru.ralvodex.switips.data.network.models.FinancesNM
import ru.ralvodex.switips.data.network.models.FinancesSummaryNM
import ru.ralvodex.switips.data.network.models.LoginRequestNM
import ru.ralvodex.switips.data.network.models.LoginResponseNM
import ru.ralvodex.switips.data.network.models.MapShopsResponseNM
import ru.ralvodex.switips.data.network.models.OrderTrackingResponseNM
import ru.ralvodex.switips.data.network.models.PartnersCountResponseNM
import ru.ralvodex.switips.data.network.models.ProfileResponseNM
import ru.ralvodex.switips.data.network.models.PromotionsResponseNM
import ru.ralvodex.switips.data.network.models.ShopResponseNM
import ru.ralvodex.switips.data.network.models.ShopsCountResponseNM
import ru.ralvodex.switips.data.network.models.ShopsResponseNM
import ru.ralvodex.switips.data.network.models.UpdateProfileRequestNM
import ru.ralvodex.switips.data.network.models.market.DataProductCategoryNM
import ru.ralvodex.switips.data.network.models.market.DataProductDetailsNM
import ru.ralvodex.switips.data.network.models.market.DataProductNM
import ru.ralvodex.switips.data.network.models.market.FavoriteProductNM
import ru.ralvodex.switips.data.network.models.market.FavoritesProductNM
import ru.ralvodex.switips.data.network.models.market.ProductSearchQueryInput
import ru.ralvodex.switips.data.network.models.gql.CampaignsCountResponseNM
import ru.ralvodex.switips.data.network.models.gql.CountriesCitiesResponseNM
import ru.ralvodex.switips.data.network.models.gql.GeoResponseNM
import ru.ralvodex.switips.data.network.models.gql.MutationUserResponseNM
import ru.ralvodex.switips.data.network.models.gql.TranslateResponseNM
import ru.ralvodex.switips.data.network.models.v2.AddGPayResponseNM
import ru.ralvodex.switips.data.network.models.v2.CardsResponseNM
import ru.ralvodex.switips.data.network.models.v2.PartnerBase
import ru.ralvodex.switips.data.network.models.v2.PartnersResponseNM
import ru.ralvodex.switips.domain.entities.finance.FinanceFilter

import ru.ralvodex.switips.data.network.models.gql.lifestyle.HubsResponseNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.MentorsResponseNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.MyProductsMentorResponseNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.PostsResponseNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.ProductsMentorResponseNM
import type.Currency

interface SwitipsApi :
        SwitipsApiV1,
        SwitipsApiV2,
        ApiMapper,
        SwitipsApiBackend,
        SwitipsApiGraphQLNoApollo,
        AnalyticsApi {
    /**
     * Because it is redeclared with override, a method with the same signature must exist in one
     * of the six supertypes. This declaration only restates it and adds no default body.
     */
    override fun addShopToFavorites(request: ChangeShopFavoritesRequestNM): Completable

    /**
     * The parameterless overload only warns at compile time, since the default deprecation level
     * is WARNING. The message points callers to the overload that takes search, page and count.
     */
    @Deprecated(message = "use getCountries (search: String, page: Int, count:Int)")
    fun getCountries(): Single<CountriesNM>

    /**
     * Default body that passes every argument, in the same order, to registerQrCode inherited from
     * a supertype. The nullable parts may be omitted, but qr, firebaseToken, manualRegister,
     * needDeleteImg and removeGreyBackground must be given.
     */
    fun sendQrs(imgSrc: MultipartBody.Part?, qr: RequestBody, shopId: RequestBody?, partner: RequestBody?, firebaseToken: RequestBody,
                paymentSample: RequestBody?, manualRegister: RequestBody, needDeleteImg: RequestBody, removeGreyBackground: RequestBody): Single<QrRegisterResponseNM> =
        registerQrCode(imgSrc, qr, shopId, partner, firebaseToken, paymentSample, manualRegister, needDeleteImg, removeGreyBackground)

    fun getOrderTracking(page: Int): Single<OrderTrackingResponseNM>

    fun getShop(shopId: String): Single<ShopResponseNM>

    /**
     * Paging order here is page then count, while queryHubs and the lifestyle queries take count
     * before page. Both are Int, so a swapped call still compiles.
     */
    fun getCountries(search: String, page: Int, count: Int): Single<CountriesNM>

    fun getCities(countryId: String, search: String, page: Int, count: Int): Single<CitiesNM>

    fun getCampaignsCount(params: Map<String, Any?>): Single<CampaignsCountResponseNM>

    /**
     * Takes caller-supplied headers alongside the variables map; getGeo2 and the WithHeaders
     * methods below follow the same shape.
     */
    fun getCountriesCities(headers: Map<String, String>, variables: Map<String, Any?>): Single<CountriesCitiesResponseNM>

    fun login(request: LoginRequestNM): Single<LoginResponseNM>

    fun updateProfile(request: UpdateProfileRequestNM): Single<MutationUserResponseNM>

    /**
     * Default body that forwards to updateProfile, so both names give the same result unless an
     * implementation overrides mutationUser on its own.
     */
    fun mutationUser(request: UpdateProfileRequestNM): Single<MutationUserResponseNM> = updateProfile(request)

    /**
     * A null filter is allowed here and in getFinances and getFinancesSummary.
     */
    fun getFinancesMonthSummary(currency: Currency, filter: FinanceFilter?): Single<FinancesMonthSummaryNM>

    fun getFinances(currency: Currency, filter: FinanceFilter?, page: Int, count: Int): Single<FinancesNM>

    /**
     * Another restated inherited member, like addShopToFavorites.
     */
    override fun removeShopFromFavorites(request: ChangeShopFavoritesRequestNM): Completable

    fun getProfile(): Single<ProfileResponseNM>

    override fun getShopPromotions(shopId: String): Single<PromotionsResponseNM>

    fun getShopsCount(params: Map<String, Any?>): Single<ShopsCountResponseNM>

    fun getGeo2(headers: Map<String, String>, variables: Map<String, Any?>): Single<GeoResponseNM>

    fun getFinancesSummary(currency: Currency, filter: FinanceFilter?): Single<FinancesSummaryNM>

    fun addGooglePay(): Single<AddGPayResponseNM>

    /**
     * Takes String-valued parameters, unlike the Map<String, Any?> used by the list queries.
     * getPartnerInfo has the same signature.
     */
    fun getPartner(params: Map<String, String>): Single<PartnerBase>

    fun getCategories2(): Single<CategoriesResponseNM>

    fun getMapShops(params: Map<String, Any?>): Single<MapShopsResponseNM>

    fun getCurrencies(): Single<CurrencyResponseNM>

    fun getPartners(params: Map<String, Any?>): Single<PartnersResponseNM>

    /**
     * getAllCountries, getCountriesList, getCountriesLifestyle and the deprecated getCountries()
     * all take no arguments and return CountriesNM, so the compiler cannot catch a mix-up between
     * them.
     */
    fun getAllCountries(): Single<CountriesNM>

    fun queryTranslate(languageCode: String): Single<TranslateResponseNM>

    fun queryErrorsTranslate(languageCode: String): Single<TranslateResponseNM>

    fun getPromotionsByFilter(params: Map<String, Any?>): Single<PromotionsResponseNM>

    fun getCards2(): Single<CardsResponseNM>

    fun getPartnerInfo(params: Map<String, String>): Single<PartnerBase>

    fun queryShopList(params: Map<String, Any?>): Single<ShopsResponseNM>

    fun getPartnersCount(params: Map<String, Any?>): Single<PartnersCountResponseNM>

    fun getCountriesList(): Single<CountriesNM>

    fun getPromotions(shopId: String): Single<PromotionsResponseNM>

    /**
     * Completable carries no response body, so success is shown only by completion.
     * toggleFavorite, by contrast, returns a value.
     */
    fun addShopFavorite(params: ChangeShopFavoritesRequestNM): Completable

    fun removeShopFavorite(params: ChangeShopFavoritesRequestNM): Completable

    /**
     * The Map type of f is the same as in getPartners and getShopsCount, so the keys it accepts
     * are not checked at compile time.
     */
    fun getPartnersWithHeaders(headers: Map<String, String>, f: Map<String, Any?>): Single<PartnersResponseNM>

    fun countShopsWithHeaders(headers: Map<String, String>, f: Map<String, Any?>): Single<ShopsCountResponseNM>

    fun countPartnersWithHeaders(headers: Map<String, String>, f: Map<String, Any?>): Single<PartnersCountResponseNM>

    fun getProducts(input: ProductSearchQueryInput): Single<DataProductNM>

    /**
     * Shares its input and return type with getProducts, so swapping the two calls compiles
     * without complaint.
     */
    fun getCountProducts(input: ProductSearchQueryInput): Single<DataProductNM>

    fun getProductDetails(productId: String): Single<DataProductDetailsNM>

    fun getProductCategories(): Single<DataProductCategoryNM>

    fun favoriteProducts(): Single<FavoritesProductNM>

    fun toggleFavorite(productId: String, isFavorite: Boolean): Single<FavoriteProductNM>

    fun queryHubs(count: Int, page: Int): Single<HubsResponseNM>

    /**
     * hubId, mentorId and countryIds may be null here, while queryMentors requires a hubId.
     */
    fun queryPosts(hubId: Int?, mentorId: Int?, count: Int, page: Int, countryIds: List<Int>?): Single<PostsResponseNM>

    fun queryMentors(hubId: Int, count: Int, page: Int, countryIds: List<Int>?, search: String?): Single<MentorsResponseNM>

    fun getCountriesLifestyle(): Single<CountriesNM>

    fun queryProductsMentor(mentorId: Int, productClasses: List<String>, count: Int, page: Int, countryIds: List<Int>?): Single<ProductsMentorResponseNM>

    /**
     * Takes a single productClass string, unlike queryProductsMentor, which takes a list of them.
     */
    fun myProductsMentor(productIds: List<Int>, productClass: String, count: Int, page: Int, countryIds: List<Int>?): Single<MyProductsMentorResponseNM>
}
