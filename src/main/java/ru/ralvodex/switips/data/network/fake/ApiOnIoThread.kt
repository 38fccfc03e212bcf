/*
 * Implements SwitipsApi by sending most calls to one of four injected clients (a V1 REST client, a
 * V2 client, a backend client and a GraphQL client) or to a V2Tov1Mapper built over the V2 client
 * and GeoRepository. GraphQL-backed methods build a QueryRequestNM, which is a query string plus
 * an optional variables map, and hand it to a matching one-line method that forwards it to the
 * GraphQL client. The finance queries also turn local date filters into UTC instants before
 * sending. Rx calls on the V1 client, and a few others, get subscribeOn(Schedulers.io()). The
 * remaining calls return the client's stream as is, so their scheduling is left to the caller or
 * the client. The class keeps only the injected clients and the mapper, all in read-only fields
 * set at construction.
 */
package ru.ralvodex.switips.data.network.fake

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import retrofit2.Call
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.network.SwitipsApiBackend
import ru.ralvodex.switips.data.network.SwitipsApiV1
import ru.ralvodex.switips.data.network.SwitipsApiV2
import ru.ralvodex.switips.data.network.V2Tov1Mapper
import ru.ralvodex.switips.data.network.gql.SwitipsApiGraphQLNoApollo
import ru.ralvodex.switips.data.network.models.BalancesResponseNM
import ru.ralvodex.switips.data.network.models.CategoriesResponseNM
import ru.ralvodex.switips.data.network.models.ChangeShopFavoritesRequestNM
import ru.ralvodex.switips.data.network.models.CheckPasswordNM
import ru.ralvodex.switips.data.network.models.CitiesNM
import ru.ralvodex.switips.data.network.models.CommissionsResponseNM
import ru.ralvodex.switips.data.network.models.ConfirmTransactionRequestNM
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
import ru.ralvodex.switips.data.network.models.PasswordsNM
import ru.ralvodex.switips.data.network.models.PaymentReceiverResponseNM
import ru.ralvodex.switips.data.network.models.ProfileResponseNM
import ru.ralvodex.switips.data.network.models.PromocodeNM
import ru.ralvodex.switips.data.network.models.PromotionsResponseNM
import ru.ralvodex.switips.data.network.models.PushRegisterNM
import ru.ralvodex.switips.data.network.models.QrRegisterResponseNM
import ru.ralvodex.switips.data.network.models.QueryRequestNM
import ru.ralvodex.switips.data.network.models.RefreshAuthParamsNM
import ru.ralvodex.switips.data.network.models.RefreshAuthResultNM
import ru.ralvodex.switips.data.network.models.ResendSmsByTransactionRequestNM
import ru.ralvodex.switips.data.network.models.SendPaymentRequestNM
import ru.ralvodex.switips.data.network.models.SendQrCodeRequestNM
import ru.ralvodex.switips.data.network.models.SendQrCodeResponseNM
import ru.ralvodex.switips.data.network.models.SendRestorePasswordCodeNM
import ru.ralvodex.switips.data.network.models.SendRestorePasswordCodeResponseNM
import ru.ralvodex.switips.data.network.models.SendRestorePasswordVerificationCodeNM
import ru.ralvodex.switips.data.network.models.ServiceResponseNM
import ru.ralvodex.switips.data.network.models.SetNewPasswordRequestNM
import ru.ralvodex.switips.data.network.models.SetupPaypassRequestNM
import ru.ralvodex.switips.data.network.models.ShopResponseNM
import ru.ralvodex.switips.data.network.models.ShopsCountResponseNM
import ru.ralvodex.switips.data.network.models.ShopsResponseNM
import ru.ralvodex.switips.data.network.models.TransactionRoResponseNM
import ru.ralvodex.switips.data.network.models.UpdateProfileRequestNM
import ru.ralvodex.switips.data.network.models.UrlResponseNM
import ru.ralvodex.switips.data.network.models.VouchersResponseNM
import ru.ralvodex.switips.data.network.models.gql.CampaignsCountResponseNM
import ru.ralvodex.switips.data.network.models.gql.CitiesResponseNM
import ru.ralvodex.switips.data.network.models.gql.CountriesCitiesResponseNM
import ru.ralvodex.switips.data.network.models.gql.GeoResponseNM
import ru.ralvodex.switips.data.network.models.gql.MutationUserResponseNM
import ru.ralvodex.switips.data.network.models.gql.PartnersFavouriteResponseNM
import ru.ralvodex.switips.data.network.models.v2.AddGPayResponseNM
import ru.ralvodex.switips.data.network.models.v2.BalanceConvertNM
import ru.ralvodex.switips.data.network.models.v2.BalanceConvertResponseNM
import ru.ralvodex.switips.data.network.models.v2.CardsResponseNM
import ru.ralvodex.switips.data.network.models.v2.PartnerBase
import ru.ralvodex.switips.data.network.models.v2.PartnersResponseNM
import ru.ralvodex.switips.data.network.models.v2.V2CitiesResponseNM
import ru.ralvodex.switips.data.network.models.v2.V2SendQrCodeRequestNM
import ru.ralvodex.switips.domain.entities.analytic.ActivateEvent
import ru.ralvodex.switips.domain.entities.appextentions.BaseForMerchant
import ru.ralvodex.switips.domain.entities.finance.FinanceFilter
import ru.ralvodex.switips.repository.geo.GeoRepository
import type.Currency

/**
 * The constructor parameters are not properties; they are copied into private fields below, and
 * geoRepository is used only to build the mapper.
 */
class ApiOnIoThread(origin: SwitipsApiV1,
                    api2: SwitipsApiV2,
                    apiBackend: SwitipsApiBackend, apiGQL: SwitipsApiGraphQLNoApollo, geoRepository: GeoRepository
) : SwitipsApi {

    /**
     * Builds a per-month summary query for one currency and sends it straight to the GraphQL
     * client with no scheduler attached, so the caller decides where it runs.
     */
    override fun getFinancesMonthSummary(currency: Currency, filter: FinanceFilter?): Single<FinancesMonthSummaryNM> {


         // The undated variant is used only when both dates are null. The dated variant declares
         // $date_to and $date_from as nullable Time, so either key may be left out of the variables
         // map. Currency is inlined without quotes, so GraphQL reads it as an enum value. A null
         // filter or type makes the template write the literal null for bonus_type.
         val query = if (filter?.dateFrom == null && filter?.dateTo == null) {
            "query {finances_month_summary (filter: {currency:  ${currency.rawValue}, bonus_type: ${filter?.type?.rawValue} }) {payment, calculation, month}}"
        } else {
            "query(\$date_to:Time, \$date_from:Time) {finances_month_summary (filter: {currency:  ${currency.rawValue}, date_to: \$date_to, date_from:\$date_from, bonus_type: ${filter?.type?.rawValue} }) {payment, calculation, month}}"
        }

        // Typed Map<String, Any> so that string dates and, in the paged queries, Int paging values
        // can share one map; every key must equal a $ variable name declared in the query text.
        val param = mutableMapOf<String, Any>()

        // atZone reads the filter value as a local date-time in the device's zone, using the
        // offset in force on that date. ISO_INSTANT then prints it in UTC, so local 12:00:00 at +03:00
        // is sent as 09:00:00Z. The offset comes from the date itself, so a date on the far side
        // of a daylight-saving change keeps its own offset.
        val dateTo = filter?.dateTo?.let { it.atZone(ZonedDateTime.now().zone) }
        val dateFrom = filter?.dateFrom?.let { it.atZone(ZonedDateTime.now().zone) }
        // A key is added only when its date is set, so an undated filter sends an empty variables
        // map, which matches the undated query that declares no variables.
        if (dateTo != null) param["date_to"] = dateTo.format(DateTimeFormatter.ISO_INSTANT)
        if (dateFrom != null) param["date_from"] = dateFrom.format(DateTimeFormatter.ISO_INSTANT)
        val loginQuery = QueryRequestNM(query = query, variables = param)
        return gqlApi.queryFinancesMonthSummary(loginQuery)
    }

    /**
     * Kotlin initializes these properties in declaration order during construction, so v2Api must
     * be declared above v2ToV1Mapper, which reads it; swapping them would hand the mapper a null
     * client.
     */
    private val v1Api = origin
    private val v2Api = api2
    private val backendApi = apiBackend
    private val gqlApi = apiGQL

    /**
     * Built once per instance; registerQrCode and sendQrCodeV2 go through it rather than calling
     * v2Api directly.
     */
    private val v2ToV1Mapper = V2Tov1Mapper(v2Api, geoRepository)


    override fun checkPassword(params: CheckPasswordNM): Completable {
        // V1 Rx calls are wrapped in subscribeOn(Schedulers.io()), so the request is subscribed on
        // RxJava's IO pool whichever thread subscribes.
        return v1Api.checkPassword(params).subscribeOn(Schedulers.io())
    }


    override fun checkTimePayPassword(): Completable {
        return v1Api.checkTimePayPassword().subscribeOn(Schedulers.io())
    }

    override fun confirmTransaction(body: ConfirmTransactionRequestNM): Completable {
        // Backend calls are returned without subscribeOn, so they run on whatever scheduler the
        // caller or the backend client applies.
        return backendApi.confirmTransaction(body)
    }

    override fun getMapShops(params: Map<String, Any?>): Single<MapShopsResponseNM> {
        TODO("Not yet implemented")
    }

    override fun getPartners(params: Map<String, Any?>): Single<PartnersResponseNM> {
        TODO("Not yet implemented")
    }

    override fun getCountriesList(): Single<CountriesNM> {
        TODO("Not yet implemented")
    }

    override fun addGooglePay(): Single<AddGPayResponseNM> {
        // Asks only for the pass url and token, and goes through getAddGPay so both entry points
        // reach the same GraphQL call.
        val query = QueryRequestNM(query = "query { google_pay_pass { url, token } }")

        return getAddGPay(query)
    }

    override fun addShopFavorite(params: ChangeShopFavoritesRequestNM): Completable {
        TODO("Not yet implemented")
    }

    override fun getAddGPay(query: QueryRequestNM): Single<AddGPayResponseNM> = gqlApi.getAddGPay(query)


    override fun getAllCountries(): Single<CountriesNM> {
        // Unfiltered, unpaged list of countries with id, name, coordinates and code; unlike
        // getCountries itself, this path adds the IO scheduler.
        val query = QueryRequestNM(query ="query { countries {id,name, lat, lng, code}}")

       return getCountries(query).subscribeOn(Schedulers.io())
    }

    override fun getCards2(): Single<CardsResponseNM> {
        // One request returns three lists (available, requested and current cards), each with its
        // own field set, typed as CardsResponseNM; no scheduler is added here.
        val query = QueryRequestNM(query = "query {cards {available{type, name, image, form_url, overview_link, order_link}, requested {type, name, created_at, image, overview_link, status, request_id}, current {type, name, expires, overview_link, status, cashback_status, card_num, image, request_id}}}")
        return getCards(query)
    }

    override fun getCities(query: QueryRequestNM): Single<CitiesNM> = gqlApi.getCities(query)


    override fun getCategories2(): Single<CategoriesResponseNM> {
        // Uses the GraphQL anonymous-query shorthand without the query keyword, and fetches
        // industries with their nested categories and each category's mcc.
        val query = QueryRequestNM(query = "{industries {id,name,icon,categories {id,name,mcc}}}")
        return getCategories(query)
    }

    override fun getCountries(query: QueryRequestNM): Single<CountriesNM> = gqlApi.getCountries(query)


    /**
     * Sends a paged, name-sorted city search for one country; the four map keys match the $
     * variables in the query, and search, page and count are non-null Kotlin parameters, so all
     * four variables are always present.
     */
    override fun getCities2(idCountry: String, search: String, page: Int, count: Int): Single<CitiesNM> {
        val param = mutableMapOf<String, Any>()
        param["country_id"] = idCountry
        param["search"] = search
        param["page"] = page
        param["count"] = count
        // Sorting is fixed to name ascending in the query text, so page numbers stay stable for
        // the same search; no scheduler is added, unlike getAllCountries.
        val loginQuery = QueryRequestNM(query = "query (\$country_id: Int!, \$count:Int!, \$page:Int!, \$search:String!) {cities (filter: {country_id: \$country_id, search: \$search }, sort: {name:asc}, paging : {count: \$count, page:\$page}) {id,name,lat, lng}}", variables = param)
        return getCities(loginQuery)

    }

    override fun getCountries2(search: String, page: Int, count: Int): Single<CountriesNM> {
        val param = mutableMapOf<String, Any>()
        param["search"] = search
        param["page"] = page
        // The key is "coun" because the query declares $coun; renaming either side alone would
        // leave the Int! variable unset.
        param["coun"] = count
        // Besides the fields getAllCountries asks for, this query also asks for currency; for
        // example search "Ru", page 1, count 20 gives variables {search: "Ru", page: 1, coun: 20}.
        val loginQuery = QueryRequestNM(query = "query (\$search: String!, \$coun:Int!, \$page:Int!) {countries (filter: {search: \$search }, sort: {name:asc}, paging : {count: \$coun, page:\$page}) {code,currency,id,name,lat, lng}}", variables = param)
        return getCountries(loginQuery)

    }

    override fun getCountriesCities(headers: MutableMap<String, out String>, params: MutableMap<String, out Any?>): Single<CountriesCitiesResponseNM> {
        TODO("Not yet implemented")
    }

    override fun getCards(query: QueryRequestNM): Single<CardsResponseNM> = gqlApi.getCards(query)


    override fun getCurrencies(): Single<CurrencyResponseNM> {
        // A standard GraphQL introspection query: it asks the schema for the enum type named
        // Currency and lists its value names, so the currency list comes from the schema rather
        // than from data rows.
        val query = QueryRequestNM(query = "query {  __type(name: \"Currency\") { name enumValues { name }}}")
        return getCurrency(query).subscribeOn(Schedulers.io())
    }

    override fun getCurrency(query: QueryRequestNM): Single<CurrencyResponseNM> = gqlApi.getCurrency(query)

    override fun getCampaignsCount(params: Map<String, Any?>): Single<CampaignsCountResponseNM> {
        TODO("Not yet implemented")
    }


    /**
     * Fetches one page of finance operations for a currency, newest first by the novelty sort, and
     * sends it to the GraphQL client without a scheduler.
     */
    override fun getFinances(currency: Currency, filter: FinanceFilter?, page: Int, count: Int): Single<FinancesNM> {

        // The dated variant also asks for description while the undated one does not, so
        // description is only filled when at least one date bound is set.
        val query = if (filter?.dateFrom == null && filter?.dateTo == null) {

            "query(\$page:Int!, \$count:Int!) {finances (filter: {currency: ${currency.rawValue}, bonus_type: ${filter?.type?.rawValue} }, sort:{novelty:desc}, paging: {count: \$count, page: \$page} ) { id, date, operation_type, currency, bonus_type,currency_amount}}"
        } else {
            "query(\$date_to:Time, \$date_from:Time, \$page:Int!, \$count:Int!) {finances (filter: {currency:  ${currency.rawValue}, date_to: \$date_to, date_from:\$date_from, bonus_type: ${filter?.type?.rawValue} }, " +
                    "sort:{novelty:desc}, paging: {count: \$count, page: \$page}) { id, date, operation_type, description, currency, bonus_type,currency_amount}}"

        }

        val param = mutableMapOf<String, Any>()

        // This converts the local dates to UTC with the device's
        // offset in force on each date.
        val dateTo = filter?.dateTo?.let { it.atZone(ZonedDateTime.now().zone) }
        val dateFrom = filter?.dateFrom?.let { it.atZone(ZonedDateTime.now().zone) }
        if (dateTo != null) param["date_to"] = dateTo.format(DateTimeFormatter.ISO_INSTANT)
        if (dateFrom != null) param["date_from"] = dateFrom.format(DateTimeFormatter.ISO_INSTANT)
        // Both query variants declare $page and $count as Int!, so these two keys are always
        // added; for page 2, count 20 and no dates the variables are {page: 2, count: 20}.
        param["page"] = page
        param["count"] = count

        val loginQuery = QueryRequestNM(query = query, variables = param)

        return gqlApi.queryFinances(loginQuery)


    }

    override fun getCategories(query: QueryRequestNM): Single<CategoriesResponseNM> = gqlApi.getCategories(query)


    override fun getFinancesSummary(currency: Currency, filter: FinanceFilter?): Single<FinancesSummaryNM> {
        // Same variant choice as the other finance queries, but the result carries payment,
        // calculation and balance instead of per-month rows.
        val query = if (filter?.dateFrom == null && filter?.dateTo == null) {
            "query {finances_summary (filter: {currency: ${currency.rawValue}, bonus_type: ${filter?.type?.rawValue}  })  {payment, calculation, balance}}"
        } else {
            "query(\$date_to:Time, \$date_from:Time) {finances_summary (filter: {currency:  ${currency.rawValue}, date_to: \$date_to, date_from:\$date_from, bonus_type: ${filter?.type?.rawValue} }) {payment, calculation, balance}}"
        }
        val param = mutableMapOf<String, Any>()

        // Dates go through the same conversion as in getFinances and getFinancesMonthSummary, so
        // one filter yields the same UTC bounds in all three queries.
        val dateTo = filter?.dateTo?.let { it.atZone(ZonedDateTime.now().zone) }
        val dateFrom = filter?.dateFrom?.let { it.atZone(ZonedDateTime.now().zone) }
        if (dateTo != null) param["date_to"] = dateTo.format(DateTimeFormatter.ISO_INSTANT)
        if (dateFrom != null) param["date_from"] = dateFrom.format(DateTimeFormatter.ISO_INSTANT)

        val loginQuery = QueryRequestNM(query = query, variables = param)

        return gqlApi.queryFinancesSummary(loginQuery)

    }

    override fun getPartnersCount(params: Map<String, Any?>): Single<PartnersCountResponseNM> {
        TODO("Not yet implemented")
    }


    /**
     * Goes to the V1 client, not the GraphQL favourite mutations, and is subscribed on the IO
     * pool.
     */
    override fun addShopToFavorites(params: ChangeShopFavoritesRequestNM): Completable = v1Api.addShopToFavorites(params).subscribeOn(Schedulers.io())

    override fun queryCitiesFromCounties(query: QueryRequestNM): Single<CountriesCitiesResponseNM> {
        TODO("Not yet implemented")
    }

    /**
     * A direct pass-through used when the caller has built its own query; getFinancesSummary calls
     * the client the same way.
     */
    override fun queryFinancesSummary(query: QueryRequestNM): Single<FinancesSummaryNM> {
        return gqlApi.queryFinancesSummary(query)

    }

    override fun queryShopsCount(headers: MutableMap<String, out String>, query: QueryRequestNM): Single<ShopsCountResponseNM> {
        TODO("Not yet implemented")
    }

    /**
     * V2 calls other than v2_cities are returned without subscribeOn.
     */
    override fun balanceConvert(params: BalanceConvertNM): Single<BalanceConvertResponseNM> = v2Api.balanceConvert(params)

    override fun getPartner(params: Map<String, String>): Single<PartnerBase> {
        // Each map entry is inlined as key: value inside filter, joined by commas, with the value
        // text copied unquoted; for example {"id" to "42"} gives filter: {id: 42}. A text value
        // has to carry its own quotes, and an empty map gives filter: {}.
        val queryString = "query { partners(filter: {${params.entries.joinToString(",") { "${it.key}: ${it.value}" }}}) {id, name, slug, logo, title, cashback_percent, max_cashback_percent, exclusive, is_gold, website, currency, referral_link}}"
        val queryRequestNM = QueryRequestNM(query = queryString)
        // getShops has no scheduler of its own, so the IO scheduler is added here; the response is
        // typed as a single PartnerBase.
        return getShops(queryRequestNM).subscribeOn(Schedulers.io())
    }

    override fun removeShopFromFavorites(params: ChangeShopFavoritesRequestNM): Completable = v1Api.removeShopFromFavorites(params).subscribeOn(Schedulers.io())


    /**
     * Builds the same partner selection as getPartner, but places the entries in paging instead of
     * filter.
     */
    override fun getPartnerInfo(params: Map<String, String>): Single<PartnerBase> {
        val strBuilder = StringBuilder()
        params.keys.forEach {key ->
            if (strBuilder.isNotEmpty()) strBuilder.append(",")
            // The key comes from the map's own key set, so the lookup always finds its value;
            // values are written unquoted, so {"page" to "1", "count" to "20"} gives paging:
            // {page: 1,count: 20}.
            strBuilder.append(key).append(": ").append(params[key])
        }

        val queryString ="query { partners(paging: {$strBuilder}) {id, name, slug, logo, title, cashback_percent, max_cashback_percent, exclusive, is_gold, website, currency, referral_link}}"
        val queryRequestNM = QueryRequestNM(query = queryString)

        return getShops(queryRequestNM).subscribeOn(Schedulers.io())

    }

    override fun getShopsCount(params: Map<String, Any?>): Single<ShopsCountResponseNM> {
        TODO("Not yet implemented")
    }

    override fun getShops2(params: Map<String, Any?>): Single<ShopsResponseNM> {
        TODO("Not yet implemented")
    }

    /**
     * Shared by getPartner and getPartnerInfo; it adds nothing to the query and sets no scheduler.
     */
    override fun getShops(query: QueryRequestNM): Single<PartnerBase> = gqlApi.getShops(query)


    override fun getGeo2(headers: MutableMap<String, out String>, params: MutableMap<String, out Any?>): Single<GeoResponseNM> {
        TODO("Not yet implemented")
    }

    override fun getOrderTracking(id: Int): Single<OrderTrackingResponseNM> {
        // The id is passed as an Int! variable rather than inlined, and the result lists each
        // tracking step's name, status and date under details.
        val query = QueryRequestNM(query = "query(\$id: Int!) {order_tracking (id:\$id) {type, tp_active_at, details {name, status, date}}}",
                variables = mapOf("id" to id))
        return getOrdersTracking(query)
    }

    override fun getOrdersTracking(query: QueryRequestNM): Single<OrderTrackingResponseNM> = gqlApi.getOrdersTracking(query)


    override fun getShop(shopId: String): Single<ShopResponseNM> {
        TODO("Not yet implemented")
    }

    /**
     * Parameterless V1 call, subscribed on the IO pool like the other V1 reads.
     */
    override fun getOrders(): Single<OrdersResponseNM> = v1Api.getOrders().subscribeOn(Schedulers.io())

    override fun getPromotions(shopId: String): Single<PromotionsResponseNM> {
        TODO("Not yet implemented")
    }

    override fun listPromocodes(params: Map<String, String>): Single<PromotionsResponseNM> = v1Api.listPromocodes(params).subscribeOn(Schedulers.io())

    /**
     * Login runs through a GraphQL mutation rather than the V1 client; login, password and captcha
     * go in as String! variables so none of them is spliced into the query text.
     */
    override fun login(requestNM: LoginRequestNM): Single<LoginResponseNM> {
        val param = mutableMapOf<String, Any>()
        param["login"] = requestNM.login
        param["password"] = requestNM.password
        param["captcha"] = requestNM.captcha
        // The mutation returns access_token, expires_at and refresh_token; the result goes
        // straight to the GraphQL client with no scheduler attached.
        val loginQuery = QueryRequestNM(query = "mutation (\$login: String!, \$password: String!, \$captcha: String!) {login (input: { login: \$login, password: \$password,captcha: \$captcha  }) {access_token,expires_at,refresh_token}}", variables = param)
        return gqlApi.loginGQL(loginQuery)
    }

    /**
     * A pass-through for callers that build their own login query; login uses the same client
     * method.
     */
    override fun loginGQL(query: QueryRequestNM): Single<LoginResponseNM> = gqlApi.loginGQL(query)

    override fun logout(): Completable = v1Api.logout().subscribeOn(Schedulers.io())


    override fun mutationPartnersAddFavourite(query: QueryRequestNM): Single<PartnersFavouriteResponseNM> {
        TODO("Not yet implemented")
    }

    override fun mutationPartnersRemoveFavourite(query: QueryRequestNM): Single<PartnersFavouriteResponseNM> {
        TODO("Not yet implemented")
    }

    override fun mutationUser(query: QueryRequestNM): Single<MutationUserResponseNM> {
        TODO("Not yet implemented")
    }

    /**
     * Returns a Retrofit Call instead of an Rx type, so no scheduler is attached; the caller
     * decides whether to execute it synchronously or enqueue it.
     */
    override fun newRefreshToken(body: RefreshAuthParamsNM): Call<RefreshAuthResultNM> {
        return v1Api.newRefreshToken(body)
    }

    override fun onActivateEvent(query: ActivateEvent): Single<String> {
        TODO("Not yet implemented")
    }

    /**
     * V1 read subscribed on the IO pool.
     */
    override fun paymentCommissions(): Single<CommissionsResponseNM> = v1Api.paymentCommissions().subscribeOn(Schedulers.io())

    override fun paymentReceiver(): Single<PaymentReceiverResponseNM> {
         // Backend call with no scheduler, like the other backend methods.
         return backendApi.paymentReceiver()

    }

    /**
     * Returns the nested CitiesNM.CitiesDataNM type directly from the V1 client, unlike the
     * GraphQL city search, which returns the outer CitiesNM.
     */
    override fun profileCities(params: Map<String, String>): Single<CitiesNM.CitiesDataNM> = v1Api.profileCities(params).subscribeOn(Schedulers.io())

    /**
     * V1 password change subscribed on the IO pool; setNewPassword below takes a different request
     * type.
     */
    override fun profileNewPassword(params: PasswordsNM): Completable = v1Api.profileNewPassword(params).subscribeOn(Schedulers.io())

    override fun queryCampaignList(query: QueryRequestNM): Single<PromotionsResponseNM> {
        TODO("Not yet implemented")
    }

    override fun queryCampaignsCount(query: QueryRequestNM): Single<CampaignsCountResponseNM> {
        TODO("Not yet implemented")
    }

    override fun queryCities(query: QueryRequestNM): Single<CitiesResponseNM> {
        TODO("Not yet implemented")
    }

    /**
     * Pass-through to the same client method getFinances uses, for callers that build the query
     * themselves.
     */
    override fun queryFinances(query: QueryRequestNM): Single<FinancesNM> = gqlApi.queryFinances(query)

    /**
     * Pass-through to the same client method getFinancesMonthSummary uses.
     */
    override fun queryFinancesMonthSummary(query: QueryRequestNM): Single<FinancesMonthSummaryNM> = gqlApi.queryFinancesMonthSummary(query)

    override fun queryGeo(headers: MutableMap<String, out String>, query: QueryRequestNM): Single<GeoResponseNM> {
        TODO("Not yet implemented")
    }

    override fun queryPartners(headers: MutableMap<String, out String>, query: QueryRequestNM): Single<PartnersResponseNM> {
        TODO("Not yet implemented")
    }

    override fun queryPartnersCount(headers: MutableMap<String, out String>, query: QueryRequestNM): Single<PartnersCountResponseNM> {
        TODO("Not yet implemented")
    }

    override fun queryShops(headers: MutableMap<String, out String>, query: QueryRequestNM): Single<MapShopsResponseNM> {
        TODO("Not yet implemented")
    }

    /**
     * The Rx counterpart of newRefreshToken for the same request type, subscribed on the IO pool.
     */
    override fun refreshAuth(body: RefreshAuthParamsNM): Single<RefreshAuthResultNM> = v1Api.refreshAuth(body).subscribeOn(Schedulers.io())


    override fun registerPush(params: PushRegisterNM): Completable {
        // Push registration and unregistration both go to the V2 client and are returned without a
        // scheduler.
        return v2Api.registerPush(params)
    }

    override fun registerQrCode(part: MultipartBody.Part?, body: RequestBody?, body1: RequestBody?, body2: RequestBody?, body3: RequestBody?, body4: RequestBody?, body5: RequestBody?, body6: RequestBody?, isApproveLater: RequestBody): Single<QrRegisterResponseNM> {
        // All nine arguments are forwarded in the same order to the mapper; every part except
        // isApproveLater may be null, and no scheduler is added here.
        return v2ToV1Mapper.registerQrCode(part, body, body1, body2, body3, body4, body5, body6, isApproveLater)
    }

    override fun removeShopFavorite(params: ChangeShopFavoritesRequestNM): Completable {
        TODO("Not yet implemented")
    }

    /**
     * Backend call returned without a scheduler.
     */
    override fun resendSmsByTransaction(body: ResendSmsByTransactionRequestNM): Completable = backendApi.resendSmsByTransaction(body)

    /**
     * Up to five optional file parts are sent with a required title and description as one V1
     * multipart call on the IO pool.
     */
    override fun sendFeedback(upfile1: MultipartBody.Part?, upfile2: MultipartBody.Part?, upfile3: MultipartBody.Part?, upfile4: MultipartBody.Part?, upfile5: MultipartBody.Part?, title: RequestBody, description: RequestBody): Completable =
            v1Api.sendFeedback(upfile1, upfile2, upfile3, upfile4, upfile5, title, description).subscribeOn(Schedulers.io())


    /**
     * Payment sending goes to the backend client and returns the transaction response without a
     * scheduler.
     */
    override fun sendPayment(params: SendPaymentRequestNM): Single<TransactionRoResponseNM> = backendApi.sendPayment(params)


    override fun sendQrCode(params: SendQrCodeRequestNM): Single<SendQrCodeResponseNM> {
        // V1 QR submission subscribed on the IO pool; sendQrCodeV2 below takes a separate path
        // through the mapper.
        return v1Api.sendQrCode(params).subscribeOn(Schedulers.io())
    }

    override fun sendQrCodeV2(code: V2SendQrCodeRequestNM): Single<QrRegisterResponseNM> {
        // Goes through the mapper built over v2Api and geoRepository; this method attaches no
        // scheduler.
        return v2ToV1Mapper.sendQrCodeV2(code)
    }




    /**
     * The restore-password steps and the service request go to the V1 client, each subscribed on
     * the IO pool.
     */
    override fun sendRestorePasswordCode(params: SendRestorePasswordCodeNM): Single<SendRestorePasswordCodeResponseNM> = v1Api.sendRestorePasswordCode(params).subscribeOn(Schedulers.io())


    override fun sendRestorePasswordVerificationCode(params: SendRestorePasswordVerificationCodeNM): Completable = v1Api.sendRestorePasswordVerificationCode(params)
            .subscribeOn(Schedulers.io())

    /**
     * The platform and version strings are passed through unchanged to the V1 client.
     */
    override fun serviceRequest(appPlatform: String, appVersion: String): Single<ServiceResponseNM> = v1Api.serviceRequest(appPlatform, appVersion)
            .subscribeOn(Schedulers.io())

    /**
     * V1 call for setting a new password, with its own request type, subscribed on the IO pool.
     */
    override fun setNewPassword(params: SetNewPasswordRequestNM): Completable = v1Api.setNewPassword(params).subscribeOn(Schedulers.io())

    /**
     * V1 paypass setup subscribed on the IO pool.
     */
    override fun setupPaypass(params: SetupPaypassRequestNM): Completable = v1Api.setupPaypass(params).subscribeOn(Schedulers.io())

    override fun unregisterPush(params: PushRegisterNM): Completable {
        return v2Api.unregisterPush(params)
    }

    override fun updateProfile(requestNM: UpdateProfileRequestNM): Single<MutationUserResponseNM> {
        TODO("Not yet implemented")
    }

    /**
     * V1 read subscribed on the IO pool.
     */
    override fun urlForRequest(): Single<UrlResponseNM> = v1Api.urlForRequest().subscribeOn(Schedulers.io())

    override fun v2_cities(headers: MutableMap<String, String>, query: MutableMap<String, String>): Single<V2CitiesResponseNM> {
        // The one V2 call here that adds subscribeOn(Schedulers.io()); the headers and query maps
        // are passed through unchanged.
        return v2Api.v2_cities(headers, query).subscribeOn(Schedulers.io())
    }

    override fun v2_sendQrs(headers: MutableMap<String, String>, image: MultipartBody.Part?, qr: RequestBody?, manual: RequestBody?, shopId: RequestBody?, partnerId: RequestBody?,
                            device_uid: RequestBody?, qrPartner: RequestBody?, isSaveWithoutMerchant: RequestBody?, isApproveLater: RequestBody): Single<QrRegisterResponseNM> {
        // All ten arguments, including the headers map, are forwarded in order, and the stream is
        // returned without a scheduler.
        return v2Api.v2_sendQrs(headers, image, qr, manual, shopId, partnerId, device_uid, qrPartner, isSaveWithoutMerchant, isApproveLater)
    }

    /**
     * Promocode, voucher and balance reads go to the V1 client, each subscribed on the IO pool.
     */
    override fun getPromocodes(params: Map<String, String>): Single<PromocodeNM>   = v1Api.getPromocodes(params).subscribeOn(Schedulers.io())


    override fun getVouchers(): Single<VouchersResponseNM> = v1Api.getVouchers().subscribeOn(Schedulers.io())


    override fun getBalances(): Single<BalancesResponseNM>  = v1Api.getBalances().subscribeOn(Schedulers.io())

    override fun getPromotionsByFilter(params: Map<String, Any?>): Single<PromotionsResponseNM> {
        TODO("Not yet implemented")
    }

    /**
     * Promotions for one shop come from the V1 client on the IO pool, keyed by the shop id string.
     */
    override fun getShopPromotions(shopId: String): Single<PromotionsResponseNM> = v1Api.getShopPromotions(shopId).subscribeOn(Schedulers.io())


    /**
     * V1 read subscribed on the IO pool; the result type is a domain entity rather than a network
     * model.
     */
    override fun getShopForWebExtensions(): Single<BaseForMerchant> = v1Api.getShopForWebExtensions().subscribeOn(Schedulers.io())


    /**
     * Pass-through with no scheduler; getProfile adds the IO scheduler on top.
     */
    override fun getProfileDetails(query: QueryRequestNM): Single<ProfileResponseNM> = gqlApi.getProfileDetails(query)

    override fun getProfile(): Single<ProfileResponseNM> {
        // A raw triple-quoted string; GraphQL ignores the indentation and line breaks, so the
        // layout only serves readability. The query asks for the user's fields plus nested city
        // and country objects.
        val query = QueryRequestNM(query =
        """
            query {
              user {
              id
              uid
              cv_account
              first_name
              last_name
              unconfirmed_phone
              phone
              login
              email
              locale
              referral_link
              cashback_status
              has_paypass
              invited_login
              birth_date
              sex
              city {
                id
                name
                }
              country {
                id
                name
                code
                }
              }
            }
           """)

        // getProfileDetails sets no scheduler, so the IO scheduler is added here for the profile
        // request.
        return getProfileDetails(query).subscribeOn(Schedulers.io())
    }

}
