/*
 * Declares the client-side contract for account, geography, shop, order, finance, feedback,
 * payment and content requests. Every call returns an RxJava Single that emits one response model
 * or an error, except the two favorites calls, which return a Completable carrying only completion
 * or failure. Inputs come either as typed request models or as loose maps, where values typed Any?
 * may be null. Several lookups come in paged and unpaged forms, with the paged ones taking a page
 * number and a count per page.
 */
package ru.ralvodex.switips.data.network.gql

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.MultipartBody

import retrofit2.http.Part

import ru.ralvodex.switips.data.network.models.BalancesResponseNM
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
import ru.ralvodex.switips.data.network.models.OrdersResponseNM
import ru.ralvodex.switips.data.network.models.PartnersCountResponseNM
import ru.ralvodex.switips.data.network.models.ProfileResponseNM
import ru.ralvodex.switips.data.network.models.PromotionsResponseNM
import ru.ralvodex.switips.data.network.models.SendRestorePasswordCodeNM
import ru.ralvodex.switips.data.network.models.SendRestorePasswordVerificationCodeNM
import ru.ralvodex.switips.data.network.models.SetupPaypassRequestNM
import ru.ralvodex.switips.data.network.models.ShopResponseNM
import ru.ralvodex.switips.data.network.models.ShopsCountResponseNM
import ru.ralvodex.switips.data.network.models.ShopsResponseNM
import ru.ralvodex.switips.data.network.models.SignUpRequestNM
import ru.ralvodex.switips.data.network.models.UpdateProfileRequestNM
import ru.ralvodex.switips.data.network.models.VouchersResponseNM
import ru.ralvodex.switips.data.network.models.gql.CampaignsCountResponseNM
import ru.ralvodex.switips.data.network.models.gql.CountriesCitiesResponseNM
import ru.ralvodex.switips.data.network.models.gql.CreateGuidNM
import ru.ralvodex.switips.data.network.models.gql.GeoResponseNM
import ru.ralvodex.switips.data.network.models.gql.LinkGQLResponseNM
import ru.ralvodex.switips.data.network.models.gql.ListPromocodesPageResponseNM
import ru.ralvodex.switips.data.network.models.gql.MutationUserResponseNM
import ru.ralvodex.switips.data.network.models.gql.RestorePasswordCodeResponseNM
import ru.ralvodex.switips.data.network.models.gql.RestorePasswordCodeSmsResponseNM
import ru.ralvodex.switips.data.network.models.gql.SendFeedbackResponseNM
import ru.ralvodex.switips.data.network.models.gql.SendRestorePasswordVerificationCodeSmsNM
import ru.ralvodex.switips.data.network.models.gql.SetNewPasswordSmsNM
import ru.ralvodex.switips.data.network.models.gql.SetupPaypassResponseNM
import ru.ralvodex.switips.data.network.models.gql.TransferNM
import ru.ralvodex.switips.data.network.models.gql.TranslateResponseNM
import ru.ralvodex.switips.data.network.models.gql.UserTokenResponseNM
import ru.ralvodex.switips.data.network.models.gql.WithdrawVariantInfoNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.HubsResponseNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.MentorsResponseNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.MyProductsMentorResponseNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.PostsResponseNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.ProductsMentorResponseNM
import ru.ralvodex.switips.data.network.models.v2.AddGPayResponseNM
import ru.ralvodex.switips.data.network.models.v2.CardsResponseNM
import ru.ralvodex.switips.data.network.models.v2.PartnerBase
import ru.ralvodex.switips.data.network.models.v2.PartnersResponseNM
import ru.ralvodex.switips.domain.entities.Currency
import ru.ralvodex.switips.domain.entities.finance.FinanceFilter

interface SwitipsApiGQL {
    /**
     * restorePasswordCodeSend and restorePasswordCode take request models yet emit the same
     * RestorePasswordCodeResponseNM type, whereas the SMS variants below take plain strings.
     */
    fun restorePasswordCodeSend(
        request: SendRestorePasswordCodeNM
    ): Single<RestorePasswordCodeResponseNM>

    fun restorePasswordCode(
        request: SendRestorePasswordVerificationCodeNM
    ): Single<RestorePasswordCodeResponseNM>

    fun sendRestorePasswordVerificationCodeSms(
        phone: String,
        code: String
    ): Single<SendRestorePasswordVerificationCodeSmsNM>

    fun restorePasswordCodeSms(
        token: String
    ): Single<RestorePasswordCodeSmsResponseNM>

    /**
     * Takes phone and code again alongside the password and its confirmation as separate strings,
     * so this signature does not itself enforce that the two passwords match.
     */
    fun setNewPasswordSms(
        phone: String,
        code: String,
        password: String,
        confirmPassword: String
    ): Single<SetNewPasswordSmsNM>


    fun login(request: LoginRequestNM): Single<LoginResponseNM>

    fun signUp(request: SignUpRequestNM): Single<UserTokenResponseNM>

    /**
     * params holds only String values while filters accepts any value including null, so
     * non-string or absent filter fields must go in filters; countriesCities below uses the same
     * split.
     */
    fun geo(
        params: Map<String, String>,
        filters: Map<String, Any?>
    ): Single<GeoResponseNM>

    fun currencies(): Single<CurrencyResponseNM>

    /**
     * partnerBaseByParams and partnerBaseByFilter share the same signature and result type; only
     * the method chosen tells them apart.
     */
    fun partnerBaseByParams(params: Map<String, String>): Single<PartnerBase>

    fun partnerBaseByFilter(params: Map<String, String>): Single<PartnerBase>

    fun profile(): Single<ProfileResponseNM>

    fun updateProfile(request: UpdateProfileRequestNM): Single<MutationUserResponseNM>

    fun linkGql(
        url: String
    ): Single<LinkGQLResponseNM>

    /**
     * partners and partnersCount take the same loose map type, so one map built by a caller can
     * serve both the list and its count; shops and shopsCount are paired the same way.
     */
    fun partners(
        params: Map<String, Any?>
    ): Single<PartnersResponseNM>

    fun partnersCount(
        params: Map<String, Any?>
    ): Single<PartnersCountResponseNM>

    @Deprecated("use getCountries (search: String, page: Int, count:Int)")
    fun countriesLegacy(): Single<CountriesNM>

    fun countries(): Single<CountriesNM>

    fun countriesCities(
        params: Map<String, String>,
        filters: Map<String, Any?>
    ): Single<CountriesCitiesResponseNM>

    fun orders(): Single<OrdersResponseNM>

    /**
     * Paged counterpart of orders; this contract does not fix whether page counts from zero or
     * one.
     */
    fun ordersPage(page: Int, countPerPage: Int): Single<OrdersResponseNM>

    fun orderTracking(orderId: Int): Single<OrderTrackingResponseNM>

    fun balances(): Single<BalancesResponseNM>

    /**
     * Paged finance history for one currency and filter; financesSummary and financesMonthSummary
     * take the same pair without paging arguments.
     */
    fun finances(
        currency: Currency,
        filter: FinanceFilter,
        page: Int,
        count: Int
    ): Single<FinancesNM>

    fun financesSummary(
        currency: Currency,
        filter: FinanceFilter
    ): Single<FinancesSummaryNM>

    fun financesMonthSummary(
        currency: Currency,
        filter: FinanceFilter
    ): Single<FinancesMonthSummaryNM>

    fun categories(): Single<CategoriesResponseNM>

    fun shopsCount(
        params: Map<String, Any?>
    ): Single<ShopsCountResponseNM>

    fun shops(
        params: Map<String, Any?>
    ): Single<ShopsResponseNM>

    /**
     * Both favorites calls take the same request model and return a Completable, so callers learn
     * only success or an error, never an updated shop.
     */
    fun setShopFavorites(request: ChangeShopFavoritesRequestNM): Completable

    fun changeShopFavorites(request: ChangeShopFavoritesRequestNM): Completable

    fun vouchers(page: Int, countPerPage: Int): Single<VouchersResponseNM>

    fun promotions(
        params: Map<String, Any?>
    ): Single<PromotionsResponseNM>

    fun promotionDetails(
        id: String
    ): Single<PromotionsResponseNM>

    fun campaignsCount(
        params: Map<String, Any?>
    ): Single<CampaignsCountResponseNM>

    fun sendFeedbackSimple(
        title: String,
        message: String
    ): Single<SendFeedbackResponseNM>

    /**
     * Adds up to five attachment parts to the title and message that sendFeedbackSimple also
     * takes; each slot is nullable, so fewer than five files, or none, can be passed.
     */
    fun sendFeedbackGQL(
        title: String,
        message: String,
        @Part upfile1: MultipartBody.Part?,
        @Part upfile2: MultipartBody.Part?,
        @Part upfile3: MultipartBody.Part?,
        @Part upfile4: MultipartBody.Part?,
        @Part upfile5: MultipartBody.Part?
    ): Single<SendFeedbackResponseNM>

    fun mapShops(
        params: Map<String, Any?>
    ): Single<MapShopsResponseNM>

    fun shop(shopId: String): Single<ShopResponseNM>

    fun createGuid(): Single<CreateGuidNM>

    /**
     * Takes a single code but emits the same CountriesNM model as the country list calls.
     */
    fun country(code: String): Single<CountriesNM>

    /**
     * Cities are scoped to one country code; search is nullable here, unlike countriesSearch,
     * where it is required.
     */
    fun cities(countryCode: String, search: String?, page: Int, countPerPage: Int): Single<CitiesNM>

    fun countriesAll(): Single<CountriesNM>

    fun countriesSearch(search: String, page: Int, countPerPage: Int): Single<CountriesNM>

    fun setupPaypass(request: SetupPaypassRequestNM): Single<SetupPaypassResponseNM>

    fun addGPay(): Single<AddGPayResponseNM>

    fun cards(): Single<CardsResponseNM>

    /**
     * translate and translateWord share the signature and result type; the method called is the
     * only difference visible here.
     */
    fun translate(str: String): Single<TranslateResponseNM>
    fun translateWord(str: String): Single<TranslateResponseNM>

    /**
     * categoryId and tagId are nullable so either can be omitted, while filterIds is always a
     * list, possibly empty.
     */
    fun posts(
        categoryId: Int?,
        tagId: Int?,
        page: Int,
        countPerPage: Int,
        filterIds: List<Int>
    ): Single<PostsResponseNM>

    fun hubs(
        page: Int,
        countPerPage: Int
    ): Single<HubsResponseNM>

    /**
     * Requires one categoryId, unlike myProductsMentor, which takes a list; fio is nullable so
     * this lookup can run without it.
     */
    fun mentors(
        categoryId: Int,
        page: Int,
        countPerPage: Int,
        filterIds: List<Int>,
        fio: String?
    ): Single<MentorsResponseNM>

    fun myProductsMentor(
        categoryIds: List<Int>,
        search: String,
        page: Int,
        countPerPage: Int,
        filterIds: List<Int>
    ): Single<MyProductsMentorResponseNM>

    /**
     * favoritesIds are Strings while filterIds are Ints, so passing one list in place of the other
     * is a type error.
     */
    fun productsMentor(
        categoryId: Int,
        favoritesIds: List<String>,
        page: Int,
        countPerPage: Int,
        filterIds: List<Int>
    ): Single<ProductsMentorResponseNM>

    /**
     * isActive and rootCategoryId default to null; in Kotlin an overriding implementation cannot
     * declare its own defaults, so callers that omit them always pass null.
     */
    fun listPromocodes(
        page: Int,
        countPerPage: Int,
        isActive: Boolean? = null,
        rootCategoryId: Int? = null
    ): Single<ListPromocodesPageResponseNM>

    /**
     * Takes source and destination ids, an amount and a token; targetCurrency may itself be null
     * or contain null values, and amount is a Double, so fractional amounts are subject to
     * floating-point rounding.
     */
    fun transfer(
        fromId: String,
        toId: String,
        amount: Double,
        token: String,
        targetCurrency: Map<String, Any?>?
    ): Single<TransferNM>

    fun withdrawVariants(): Single<WithdrawVariantInfoNM>
}
