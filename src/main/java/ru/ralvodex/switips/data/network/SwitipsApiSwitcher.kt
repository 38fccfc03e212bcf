/*
 * Implements SwitipsApi on top of several transport interfaces. Kotlin class delegation forwards
 * any member of SwitipsApiV1, SwitipsApiV2, SwitipsApiBackend, SwitipsApiGraphQLNoApollo or
 * AnalyticsApi that is not overridden here to origin, apiV2, apiBackend, apiGQL or analytics, and
 * the overrides below take its place. Most overrides turn loose Map<String, Any?> screen
 * parameters into typed GraphQL filter, sort and paging objects, pair them with a query text and
 * send the resulting QueryRequestNM through apiGQL. Several calls check preferences.isDemo() on
 * every invocation and answer from the demo source instead of the network. Shop and geo calls
 * first resolve the device location into latitude and longitude headers and chain the GraphQL
 * request after that Single with flatMap.
 */
package ru.ralvodex.switips.data.network

import com.google.android.gms.maps.model.LatLng
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import ru.ralvodex.switips.data.network.analytic.AnalyticsApi
import ru.ralvodex.switips.data.network.gql.SwitipsApiGraphQLNoApollo
import ru.ralvodex.switips.data.network.models.BalancesResponseNM
import ru.ralvodex.switips.data.network.models.CategoriesResponseNM
import ru.ralvodex.switips.data.network.models.ChangeShopFavoritesRequestNM
import ru.ralvodex.switips.data.network.models.CitiesNM
import ru.ralvodex.switips.data.network.models.CommissionsResponseNM
import ru.ralvodex.switips.data.network.models.CountriesNM
import ru.ralvodex.switips.data.network.models.CurrencyResponseNM
import ru.ralvodex.switips.data.network.models.FilterCampaignsNM
import ru.ralvodex.switips.data.network.models.FilterPartnersRequestNM
import ru.ralvodex.switips.data.network.models.FilterShopsRequestNM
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
import ru.ralvodex.switips.data.network.models.ProfileResponseNM
import ru.ralvodex.switips.data.network.models.PromocodeNM
import ru.ralvodex.switips.data.network.models.PromotionsResponseNM
import ru.ralvodex.switips.data.network.models.PushRegisterNM
import ru.ralvodex.switips.data.network.models.QrRegisterResponseNM
import ru.ralvodex.switips.data.network.models.QueryPagingRequestNM
import ru.ralvodex.switips.data.network.models.QueryRequestNM
import ru.ralvodex.switips.data.network.models.SendQrCodeRequestNM
import ru.ralvodex.switips.data.network.models.SendQrCodeResponseNM
import ru.ralvodex.switips.data.network.models.ShopResponseNM
import ru.ralvodex.switips.data.network.models.ShopsCountResponseNM
import ru.ralvodex.switips.data.network.models.ShopsResponseNM
import ru.ralvodex.switips.data.network.models.SortCampaignsNM
import ru.ralvodex.switips.data.network.models.SortShopsRequestNM
import ru.ralvodex.switips.data.network.models.UpdateProfileRequestNM
import ru.ralvodex.switips.data.network.models.UrlResponseNM
import ru.ralvodex.switips.data.network.models.VouchersResponseNM
import ru.ralvodex.switips.data.network.models.gql.CampaignsCountResponseNM
import ru.ralvodex.switips.data.network.models.gql.CountriesCitiesResponseNM
import ru.ralvodex.switips.data.network.models.gql.FilterCountriesNM
import ru.ralvodex.switips.data.network.models.gql.GeoResponseNM
import ru.ralvodex.switips.data.network.models.gql.InputPartnerFavourite
import ru.ralvodex.switips.data.network.models.gql.InputUser
import ru.ralvodex.switips.data.network.models.gql.MutationUserResponseNM
import ru.ralvodex.switips.data.network.models.gql.SortPartnersRequestNM
import ru.ralvodex.switips.data.network.models.gql.TranslateResponseNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.FilterHubsNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.FilterMentorsNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.FilterPostsNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.FilterProductsMentorNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.FilterUserProductsNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.HubsResponseNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.MentorsResponseNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.MyProductsMentorResponseNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.PostsResponseNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.ProductsMentorResponseNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.SortHubsRequestNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.SortMentorsRequestNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.SortPostsRequestNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.SortProductsMentorRequestNM
import ru.ralvodex.switips.data.network.models.gql.lifestyle.SortUserProductsNM
import ru.ralvodex.switips.data.network.models.v2.AddGPayResponseNM
import ru.ralvodex.switips.data.network.models.v2.BalanceConvertNM
import ru.ralvodex.switips.data.network.models.v2.BalanceConvertResponseNM
import ru.ralvodex.switips.data.network.models.v2.CardsResponseNM
import ru.ralvodex.switips.data.network.models.v2.PartnerBase
import ru.ralvodex.switips.data.network.models.v2.PartnersResponseNM
import ru.ralvodex.switips.data.network.models.v2.V2SendQrCodeRequestNM
import ru.ralvodex.switips.data.network.models.v2.mapper.toShopNM
import ru.ralvodex.switips.data.network.models.v2.mapper.toShopsResponseNM
import ru.ralvodex.switips.data.storage.persistence.AppPreferencesPersistence
import ru.ralvodex.switips.domain.entities.analytic.ActivateEvent
import ru.ralvodex.switips.domain.entities.finance.FinanceFilter
import ru.ralvodex.switips.repository.geo.GeoRepository
import ru.ralvodex.switips.data.network.models.market.DataProductCategoryNM
import ru.ralvodex.switips.data.network.models.market.DataProductDetailsNM
import ru.ralvodex.switips.data.network.models.market.DataProductNM
import ru.ralvodex.switips.data.network.models.market.FavoriteProductNM
import ru.ralvodex.switips.data.network.models.market.FavoritesProductNM
import ru.ralvodex.switips.data.network.models.market.ProductSearchQueryInput
import ru.ralvodex.switips.repository.geo.GeoRepositoryImpl
import type.Currency
import kotlin.math.absoluteValue

/**
 * Routes API calls to the demo data, the REST APIs or the GraphQL API.
 */
class SwitipsApiSwitcher(
        val preferences                      : AppPreferencesPersistence,
        val origin                           : SwitipsApiV1,
        val demo                             : SwitipsDemo,
        val apiV2                            : SwitipsApiV2,
        val apiBackend                       : SwitipsApiBackend,
        val apiGQL                           : SwitipsApiGraphQLNoApollo,
        val analytics                        : AnalyticsApi,
        val geoRepository                    : GeoRepository) : SwitipsApi,
        SwitipsApiV1 by origin,
        SwitipsApiV2 by apiV2,
        SwitipsApiBackend by apiBackend,
        SwitipsApiGraphQLNoApollo by apiGQL,
        AnalyticsApi by analytics {

    /**
     * Built once per switcher from apiV2 and geoRepository. registerQrCode and sendQrCodeV2 hand
     * their arguments to it unchanged, so this class adds no logic of its own to those two calls.
     */
    val mapper = V2Tov1Mapper(apiV2, geoRepository)

    /**
     * Builds a finances list query whose text depends on whether a date bound is set. Currency and
     * bonus type are written straight into the query text as enum literals, while dates, page and
     * count travel as variables. With a null filter the text carries bonus_type: null, because
     * Kotlin prints a null template value as null. Results are sorted by novelty, descending.
     */
    override fun getFinances(currency: Currency, filter: FinanceFilter?, page: Int, count: Int): Single<FinancesNM> {
        val query = when {
            // Either bound alone selects the dated form. Its Time variables are declared nullable,
            // so a bound that is not set is simply left out of the variables map. The undated form
            // also leaves out the description field.
            filter?.dateFrom != null || filter?.dateTo != null ->
                "query(\$date_to:Time, \$date_from:Time, \$page:Int!, \$count:Int!) " +
                        "{finances (filter: {currency:  ${currency.rawValue}, date_to: \$date_to, date_from:\$date_from, bonus_type: ${filter?.type?.rawValue} }, " +
                        "sort:{novelty:desc}, paging: {count: \$count, page: \$page}) " +
                        "{ id, date, operation_type, description, currency, bonus_type,currency_amount}}"
            else -> "query(\$page:Int!, \$count:Int!) " +
                    "{finances (filter: {currency: ${currency.rawValue}, bonus_type: ${filter?.type?.rawValue} }," +
                    " sort:{novelty:desc}, paging: {count: \$count, page: \$page} ) " +
                    "{ id, date, operation_type, currency, bonus_type,currency_amount}}"
        }
        // Fills only keys that the chosen query text declares: each date only when it is set, page
        // and count always.
        val variables = mutableMapOf<String, Any>().also {
            filter?.dateTo?.let { date ->
                val dateTimeZone = ZonedDateTime.ofInstant(date, ZonedDateTime.now().offset, ZonedDateTime.now().zone)
                // The Time variable is sent as the bound's ISO local date-time text followed by a
                // literal Z suffix.
                it["date_to"] = "${date.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)}Z"
            }
            filter?.dateFrom?.let { date ->
                val dateTimeZone = ZonedDateTime.ofInstant(date, ZonedDateTime.now().offset, ZonedDateTime.now().zone)
                it["date_from"] = "${filter?.dateFrom!!.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)}Z"
            }
            it["page"] = page
            it["count"] = count
        }
        return apiGQL.queryFinances(QueryRequestNM(query, variables))
    }

    /**
     * In demo mode the favourite change is answered by the demo source and nothing reaches the
     * network; otherwise it goes to the REST origin. addShopFavorite, further down, sends the same
     * request type as a GraphQL mutation instead.
     */
    override fun addShopToFavorites(params: ChangeShopFavoritesRequestNM): Completable {
        if (preferences.isDemo()) {
            return demo.addToFavorites()
        }
        return origin.addShopToFavorites(params)
    }

    override fun getFinancesSummary(currency: Currency, filter: FinanceFilter?): Single<FinancesSummaryNM> {
        val query = when {
            filter?.dateFrom != null || filter?.dateTo != null ->
                "query(\$date_to:Time!, \$date_from:Time!) " +
                        "{finances_summary (filter: {currency:  ${currency.rawValue}, date_to: \$date_to, date_from:\$date_from, bonus_type: ${filter?.type?.rawValue} })" +
                        " {payment, calculation, balance}}"
            else -> "query {finances_summary (filter: {currency: ${currency.rawValue}, bonus_type: ${filter?.type?.rawValue}  }) " +
                    " {payment, calculation, balance}}"
        }
        val variables = mutableMapOf<String, Any>().also {
            filter?.dateTo?.let { date ->
                val dateTimeZone = ZonedDateTime.ofInstant(date, ZonedDateTime.now().offset, ZonedDateTime.now().zone)
                it["date_to"] = "${date.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)}Z"
            }
            filter?.dateFrom?.let { date ->
                val dateTimeZone = ZonedDateTime.ofInstant(date, ZonedDateTime.now().offset, ZonedDateTime.now().zone)
                it["date_from"] = "${filter?.dateFrom!!.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)}Z"
            }
        }
        return apiGQL.queryFinancesSummary(QueryRequestNM("query { balances {currency, balance,sum_in,sum_out}}"))
    }

    override fun balanceConvert(params: BalanceConvertNM): Single<BalanceConvertResponseNM> {
        return apiV2.balanceConvert(params)
    }

    /**
     * Joins the map into a GraphQL argument list of key: value pairs separated by commas, with
     * each value pasted in as raw text. For example, id to 5 and slug to a quoted abc yield
     * filter: { id: 5,slug: "abc"}, so string values must already carry their own quotes. An empty
     * map yields an empty filter object, and the map's iteration order decides the order of the
     * pairs.
     */
    override fun getPartner(params: Map<String, String>): Single<PartnerBase> {
        var query = ""
        params.forEach {
            // The comma goes in before every pair except the first, so the list never ends with a
            // separator.
            if (query.isNotEmpty()) {
                query += ","
            }
            val param = "${it.key}: ${it.value}"
            query += param
        }

        query = "query {partners(filter: { $query}) {id, title, website, cashback_amount, cashback_percent, referral_link}}"
        return apiGQL.getShops(QueryRequestNM(query))
    }

    /**
     * geoRepository must be a GeoRepositoryImpl. The cast throws ClassCastException for any other
     * implementation, and it does so at the call itself rather than inside the returned Single.
     * Errors from getLocation pass through the map unchanged.
     */
    fun getGeoHeaders(): Single<Map<String, String>> {
        val repo = (geoRepository as GeoRepositoryImpl)
        return repo.getLocation().map { data ->
            if (data.latitude.absoluteValue < 0.00001 && data.longitude.absoluteValue < 0.00001) {
                mapOf()
            } else {
                buildLocationHeaders(data)
            }
        }
    }

    /**
     * Reads the map screen's parameters after the location headers resolve, builds a
     * FilterShopsRequestNM and asks for one page of up to 100 shops with the default sort. Parsing
     * happens inside flatMap, so an exception thrown there, such as one from toInt, arrives as an
     * error of the returned Single rather than being thrown to the caller.
     */
    override fun getMapShops(f: Map<String, Any?>): Single<MapShopsResponseNM> {
        return getGeoHeaders()
            .flatMap { locationHeaders ->
                val searchByName = if (f["filter_search_by_name"].toString().isNotEmpty()) f["filter_search_by_name"]?.toString() else null
                // Flag parsing: an absent or empty value gives null, the text true in any letter
                // case gives true, and any other text gives false, because String.toBoolean is
                // true only for true, ignoring case.
                val vip = if (f["filter_vip"].toString().isNotEmpty()) f["filter_vip"]?.toString()?.toBoolean() else null
                val switPlanet = if (f["is_switplanet"].toString().isNotEmpty()) f["is_switplanet"]?.toString()?.toBoolean() else null
                val gold = if (f["filter_gold"].toString().isNotEmpty()) f["filter_gold"]?.toString()?.toBoolean() else null
                // Online, offline and favourites are later narrowed with takeIf, so false is sent
                // as null and only true restricts the result.
                val online = f["is_online"]?.toString()?.toBoolean()
                val offline = f["is_offline"]?.toString()?.toBoolean()
                val qrCodes = if (f["accept_qr_code"].toString().isNotEmpty()) f["accept_qr_code"]?.toString()?.toBoolean() else null
                val coBrand = if (f["accept_switips_card"].toString().isNotEmpty()) f["accept_switips_card"]?.toString()?.toBoolean() else null
                // Favourites are not applied during a name search, so a search covers all shops,
                // not only favourite ones.
                val favourites = if (searchByName == null || searchByName.isEmpty()) f["filter_favourite"]?.toString()?.toBoolean() else null
                // A single category arrives as a scalar. The text of a list, such as [3, 7], does
                // not parse as an Int, so cat is null in that case and the list branch below takes
                // over.
                val cat = f["filter_category"]?.toString()?.toIntOrNull()
                // Each element is parsed from its text and unparseable ones are dropped: a list of
                // 3, "7" and "x" becomes [3, 7].
                val categoryIds: List<Int>? = if (cat == null && f["filter_category"] is List<*>)
                    (f["filter_category"] as List<*>).map { it.toString().toIntOrNull() }.filterNotNull() else null
                // Category ids are dropped during a name search and when the list is empty, so an
                // empty list is never sent as a filter from here.
                val filterCategoryIds = if ((searchByName == null || searchByName.isEmpty())
                        && (categoryIds != null && categoryIds.isNotEmpty())) categoryIds else null
                // Each viewport bound is optional, and unparseable text becomes null rather than
                // failing.
                val minLat = f["min_latitude"]?.toString()?.toDoubleOrNull()
                val maxLat = f["max_latitude"]?.toString()?.toDoubleOrNull()
                val minLng = f["min_longitude"]?.toString()?.toDoubleOrNull()
                val maxLng = f["max_longitude"]?.toString()?.toDoubleOrNull()
                // Unlike the other fields, this uses toInt, so a non-numeric partner id throws
                // NumberFormatException, which is delivered as an error of the Single.
                val partnerId = f["filter_partner_id"]?.toString()?.toInt()
                // Shop ids come joined as "1, 2, 3" (ClusterShopRepositoryImpl, AcceptRepositoryImpl).
                val ids = f["ids"]?.toString()?.split(",")?.mapNotNull { it.trim().toIntOrNull() }
                val filterLast = FilterShopsRequestNM(
                    ids = ids,
                    search = searchByName,
                    min_lng = minLng,
                    max_lng = maxLng,
                    min_lat = minLat,
                    max_lat = maxLat,
                    partner_id = partnerId,
                    category_id = cat,
                    category_ids = filterCategoryIds,
                    is_vip = vip,
                    is_qr_scan = qrCodes,
                    is_cobrand_paid = coBrand,
                    is_gold = gold,
                    is_switplanet = switPlanet,
                    online = online?.takeIf { it },
                    offline = offline?.takeIf { it },
                    favourites = favourites?.takeIf { it }
                )
                // Map requests always ask for page 1 with up to 100 shops; this method fetches no
                // later pages.
                val paging = QueryPagingRequestNM(count = 100, page = 1)
                val sort = SortShopsRequestNM()
                val map = mutableMapOf<String, Any>().also {
                    it["filter"] = filterLast
                    it["sort"] = sort
                    it["paging"] = paging
                }

                // The dollar signs are written as ${'$'} because a bare dollar in a Kotlin raw
                // string starts a template. Each shop comes with its partner, its contacts and its
                // distance.
                val queryTxt = """
                    query (${'$'}filter: FilterShops!, ${'$'}paging: QueryPaging, ${'$'}sort: SortShops!)
                    { shops (filter: ${'$'}filter, paging: ${'$'}paging,  sort: ${'$'}sort) {id, name, address, lat, lng, 
                    partner {id, name, currency, slug, description, short_description, category {name}, 
                    condition, online, offline, is_vip, is_switplanet, is_qr_scan, 
                    is_cobrand_paid, logo, inner_image, have_campaigns, have_gold_campaigns,
                    honesty, is_favourite, mobile_traffic, website, cashback_amount, cashback_percent,
                    cashback_period, referral_link, exclusive, views, dynamics}, shop_contacts { id, shop_id, name, contact_type, contact}, distance}}
                """.trimIndent()
                // The location headers are sent with this request; they are empty when no fix is
                // known.
                apiGQL.queryShops(locationHeaders, QueryRequestNM(queryTxt, map))
            }


    }

    /**
     * Uses GraphQL introspection to ask the schema for the value names of the Currency enum rather
     * than querying data.
     */
    override fun getCurrencies(): Single<CurrencyResponseNM> {
        val queryTxt = "query {  __type(name: \"Currency\") { name enumValues { name }}}"
        return getCurrency(QueryRequestNM(queryTxt))
    }

    /**
     * Countries are requested with sort_by_number_partners set, and getCountries with no arguments
     * returns this same call.
     */
    override fun getCountriesList(): Single<CountriesNM> {
        val map = mutableMapOf<String, Any>().apply {
            put("filter", FilterCountriesNM(sort_by_number_partners = true))
        }
        val queryTxt = "query(\$filter: FilterCountries!) {" +
                "countries(filter: \$filter) {code, currency, id, name, lat, lng}}"
        // The single-argument getCountries is not overridden in this class, so this call is served
        // through delegation.
        return getCountries(QueryRequestNM(queryTxt, map))
    }

    override fun getCountries(): Single<CountriesNM> = getCountriesList()

    /**
     * Joins the pairs the same way as getPartner, but here they become the arguments of the paging
     * object of partners, with each value pasted in as raw text.
     */
    override fun getPartnerInfo(params: Map<String, String>): Single<PartnerBase> {
        var query = ""
        params.forEach {
            if (query.isNotEmpty()) {
                query += ","
            }
            val param = "${it.key}: ${it.value}"
            query += param
        }
        query = "query { partners(paging: {$query}) {id, name, slug, logo, title, " +
                "cashback_percent, cashback_amount, max_cashback_percent, exclusive, is_gold, website, currency, referral_link}}"
        return apiGQL.getShops(QueryRequestNM(query))
    }

    override fun getAddGPay(query: QueryRequestNM): Single<AddGPayResponseNM> {
        return apiGQL.getAddGPay(query)
    }

    /**
     * Demo mode is read on every call, so toggling it takes effect on the next request without
     * building a new switcher.
     */
    override fun getBalances(): Single<BalancesResponseNM> {
        return if (preferences.isDemo()) demo.getDemoBalances() else origin.getBalances()
    }

    override fun getCities(query: QueryRequestNM): Single<CitiesNM> {
        return apiGQL.getCities(query)
    }

    override fun getCurrency(query: QueryRequestNM): Single<CurrencyResponseNM> {
        return apiGQL.getCurrency(query)
    }

    /**
     * Demo orders come in another shape and are converted with toOrdersResponseNM, so both
     * branches emit OrdersResponseNM.
     */
    override fun getOrders(): Single<OrdersResponseNM> {
        return if (preferences.isDemo())
            demo.getDemoOrders().map { it.toOrdersResponseNM() } else origin.getOrders()
    }

    override fun getOrdersTracking(query: QueryRequestNM): Single<OrderTrackingResponseNM> {
        return apiGQL.getOrdersTracking(query)
    }

    override fun getProfileDetails(query: QueryRequestNM): Single<ProfileResponseNM> {
        return apiGQL.getProfileDetails(query)
    }

    override fun getPromocodes(params: Map<String, String>): Single<PromocodeNM> {
        return if (preferences.isDemo()) demo.getPromocodes(params) else origin.getPromocodes(params)
    }

    /**
     * The demo vouchers are converted with toVouchersResponseNM so that both branches emit the
     * same type.
     */
    override fun getVouchers(): Single<VouchersResponseNM> {
        return if (preferences.isDemo()) demo.getDemoVouchers().map { it.toVouchersResponseNM() } else origin.getVouchers()
    }

    /**
     * Lists partners near the device location and reshapes them with toShopsResponseNM for callers
     * that expect the shop list type. The params map goes to getPartnersWithHeaders unchanged, so
     * it uses that method's keys and defaults.
     */
    override fun queryShopList(params: Map<String, Any?>): Single<ShopsResponseNM> {
        return getGeoHeaders()
            .flatMap {
                getPartnersWithHeaders(it, params).map { partners -> partners.toShopsResponseNM() }
            }
    }

    /**
     * Counts shops for the given headers and filter map. Parsing runs before any Single exists, so
     * a non-numeric id throws NumberFormatException straight to the caller. Unlike getMapShops,
     * the name comes from filter_name, and online, offline and favourites keep a parsed false
     * instead of dropping it.
     */
    override fun countShopsWithHeaders(headers: Map<String, String>,
                                       f: Map<String, Any?>): Single<ShopsCountResponseNM> {

        // Each flag: an absent or empty value gives null, the text true gives true, and any other
        // text gives false.
        val vip = if (f["filter_vip"].toString().isNotEmpty()) f["filter_vip"]?.toString()?.toBoolean() else null
        val switPlanet = if (f["is_switplanet"].toString().isNotEmpty()) f["is_switplanet"]?.toString()?.toBoolean() else null
        val sGold = if (f["filter_gold"].toString().isNotEmpty()) f["filter_gold"]?.toString()?.toBoolean() else null
        val topOnline = if (f["is_online"].toString().isNotEmpty()) f["is_online"]?.toString()?.toBoolean() else null
        val topOffline = if (f["is_offline"].toString().isNotEmpty()) f["is_offline"]?.toString()?.toBoolean() else null
        val qrScan = if (f["accept_qr_code"].toString().isNotEmpty()) f["accept_qr_code"]?.toString()?.toBoolean() else null
        val coBrand = if (f["accept_switips_card"].toString().isNotEmpty()) f["accept_switips_card"]?.toString()?.toBoolean() else null
        val topFavourite = if (f["filter_favourite"].toString().isNotEmpty()) f["filter_favourite"]?.toString()?.toBoolean() else null
        val minLat = f["min_latitude"]?.toString()?.toDoubleOrNull()
        val maxLat = f["max_latitude"]?.toString()?.toDoubleOrNull()
        val minLng = f["min_longitude"]?.toString()?.toDoubleOrNull()
        val maxLng = f["max_longitude"]?.toString()?.toDoubleOrNull()
        // An empty name becomes null, so no empty search is sent.
        val name = f["filter_name"]?.toString()?.takeIf { it.isNotEmpty() }
        val shopId = f["id"]?.toString()?.toInt()
        val cat = f["filter_category"]?.toString()?.toIntOrNull()

        val filterLast = FilterShopsRequestNM(
            id = shopId,
            search = name,
            min_lng = minLng,
            max_lng = maxLng,
            min_lat = minLat,
            max_lat = maxLat,
            category_id = cat,
            is_vip = vip,
            is_qr_scan = qrScan,
            is_cobrand_paid = coBrand,
            favourites = topFavourite,
            is_gold = sGold,
            is_switplanet = switPlanet,
            online = topOnline,
            offline = topOffline
        )
        val map = mutableMapOf<String, Any>().apply {
            put("filter", filterLast)
        }
        // Only the number is requested, using the same FilterShops input type as the shop list.
        val searchByQuery = "query (\$filter: FilterShops!) {  shops_count (filter: \$filter)  }"
        return apiGQL.queryShopsCount(headers, QueryRequestNM(searchByQuery, map))
    }

    /**
     * Counts partners with the same true-or-null flag rules as getPartnersWithHeaders but with no
     * search, sort or paging. Country and city are always applied here.
     */
    override fun countPartnersWithHeaders(headers: Map<String, String>,
                                          f: Map<String, Any?>): Single<PartnersCountResponseNM> {

        val cat = f["filter_category"]?.toString()?.toIntOrNull()
        // This form keeps only true. The condition holds only for the text true, so false, empty
        // and absent values all become null and a false flag never narrows the count. For example,
        // filter_vip set to false sends is_vip null.
        val vip = if (f["filter_vip"].toString().toBoolean()) f["filter_vip"]?.toString()?.toBoolean() else null
        val switPlanet = if (f["is_switplanet"].toString().toBoolean()) f["is_switplanet"]?.toString()?.toBoolean() else null
        val sGold = if (f["filter_gold"].toString().toBoolean()) f["filter_gold"]?.toString()?.toBoolean() else null
        val topOnline = if (f["is_online"].toString().toBoolean()) f["is_online"]?.toString()?.toBoolean() else null
        val topOffline: Boolean? = if (f["is_offline"].toString().toBoolean()) f["is_offline"]?.toString()?.toBoolean() else null
        val qrScan = if (f["accept_qr_code"].toString().toBoolean()) f["accept_qr_code"]?.toString()?.toBoolean() else null
        val coBrand = if (f["accept_switips_card"].toString().toBoolean()) f["accept_switips_card"]?.toString()?.toBoolean() else null
        val topFavourite = if (f["filter_favourite"].toString().toBoolean()) f["filter_favourite"]?.toString()?.toBoolean() else null
        val countryId = f["filter_country_id"]?.toString()?.toIntOrNull()
        val cityId = f["filter_city_id"]?.toString()?.toIntOrNull()
        // toInt throws NumberFormatException for a non-numeric id before any request is built.
        val shopId = f["id"]?.toString()?.toInt()

        val filterLast = FilterPartnersRequestNM(
            id = shopId,
            city_id = cityId,
            favourites = topFavourite,
            is_qr_scan = qrScan,
            is_cobrand_paid = coBrand,
            online = topOnline,
            offline = topOffline,
            country_id = countryId,
            category_id = cat,
            is_vip = vip,
            is_switplanet = switPlanet,
            is_gold = sGold
        )
        val map = mutableMapOf<String, Any>().apply {
            put("filter", filterLast)
        }
        val searchByQuery = "query (\$filter: FilterPartners!) {  partners_count (filter: \$filter)  }"
        return apiGQL.queryPartnersCount(headers, QueryRequestNM(searchByQuery, map))
    }

    /**
     * Builds the main partner list request: filter, sort and paging come from the loose map and
     * are sent as variables together with the supplied headers. A name search changes three things
     * at once: country and city are cleared, the category list is dropped and the sort falls back
     * to the default object.
     */
    override fun getPartnersWithHeaders(headers: Map<String, String>,
                                        f: Map<String, Any?>): Single<PartnersResponseNM> {

        // Flags follow the true-or-null rule: only the text true, in any case, sets a flag, and
        // everything else leaves it null.
        val vip = if (f["filter_vip"].toString().toBoolean()) f["filter_vip"]?.toString()?.toBoolean() else null
        val switPlanet = if (f["is_switplanet"].toString().toBoolean()) f["is_switplanet"]?.toString()?.toBoolean() ?: false else null
        val sGold = if (f["filter_gold"].toString().toBoolean()) f["filter_gold"]?.toString()?.toBoolean() else null
        val online = if (f["is_online"].toString().toBoolean()) f["is_online"]?.toString()?.toBoolean() else null
        val offline: Boolean? = if (f["is_offline"].toString().toBoolean()) f["is_offline"]?.toString()?.toBoolean() else null
        val qrScan = if (f["accept_qr_code"].toString().toBoolean()) f["accept_qr_code"]?.toString()?.toBoolean() else null
        val coBrand = if (f["accept_switips_card"].toString().toBoolean()) f["accept_switips_card"]?.toString()?.toBoolean() else null
        val favourites = if (f["filter_favourite"].toString().toBoolean()) f["filter_favourite"]?.toString()?.toBoolean() else null
        val filterCountryId = f["filter_country_id"]?.toString()?.toIntOrNull()
        val filterCityId = f["filter_city_id"]?.toString()?.toIntOrNull()

        // Resolves to the filter_name text when it is present and non-empty, and to null
        // otherwise. The chain reads the map again at each step, but every read gives the same
        // value.
        val name = f["filter_name"]?.let { f["filter_name"]?.toString() }
            ?.takeIf { it.isNotEmpty() }?.let { f["filter_name"]?.toString() }

        // a name search ignores the location filters
        val countryId = if (name != null) null else filterCountryId
        val cityId = if (name != null) null else filterCityId

        // This test matches name != null, because the takeIf above never leaves name as an empty
        // string.
        val partnerSort = if (!name.isNullOrEmpty()) {
            SortPartnersRequestNM()
        } else {
            val sortType = f["sort_type"]?.toString()
            // The sort order defaults to desc, and the type and order pair is turned into the sort
            // object by fromParam.
            val sortOrder = f["sort_order"]?.toString() ?: "desc"
            SortPartnersRequestNM.fromParam(sortType, sortOrder)
        }

        // Unlike the counting methods, a non-numeric id becomes null here instead of throwing.
        val shopId = f["id"]?.toString()?.toIntOrNull()
        val cat = f["filter_category"]?.toString()?.toIntOrNull()
        // a category without a chosen subcategory comes as the list of its subcategory ids, as in getMapShops
        val categoryIds = (f["filter_category"] as? List<*>)?.mapNotNull { it.toString().toIntOrNull() }?.takeIf { name == null && it.isNotEmpty() }
        val filterLast = FilterPartnersRequestNM(
            id = shopId,
            search = name,
            category_ids = categoryIds,
            is_qr_scan = qrScan,
            is_cobrand_paid = coBrand,
            online = online,
            offline = offline,
            country_id = countryId,
            city_id = cityId,
            category_id = cat,
            is_vip = vip,
            favourites = favourites,
            is_switplanet = switPlanet,
            is_gold = sGold
        )

        // The paging keys are page and count, with defaults of page 1 and 100 items.
        // getPromotionsByFilter reads page_number for the same purpose.
        val pageUrl = f["page"]?.toString()?.toIntOrNull() ?: 1
        val countUrl = f["count"]?.toString()?.toIntOrNull() ?: 100

        val paging = QueryPagingRequestNM(count = countUrl, page = pageUrl)

        val map = mutableMapOf<String, Any>().apply {
            put("filter", filterLast)
            put("sort", partnerSort)
            put("paging", paging)
        }

        // Each partner carries its countries, its shops with contacts and distance, and its
        // category, which is enough for getShop to build a full shop from one partner.
        val searchByQuery = "query (\$filter: FilterPartners!,  \$paging: QueryPaging, \$sort: SortPartners!) {  partners (filter: \$filter, paging: \$paging, sort: \$sort)   {id, name, currency, slug,description,short_description,condition, online, offline, is_vip, is_switplanet, is_qr_scan, is_cobrand_paid, logo, inner_image, have_campaigns, have_gold_campaigns, honesty, is_favourite, mobile_traffic,website, cashback_amount,cashback_period, referral_link,exclusive, views,dynamics, countries {  id,   code,   name,   name_en,   currency},shops {  id,   name,   address,  lat,   lng,   distance, shop_contacts {id, shop_id, name, contact_type,contact } },category {  id,   name},  max_cashback_percent, cashback_percent }}"

        return apiGQL.queryPartners(headers, QueryRequestNM(searchByQuery, map))
    }

    /**
     * Counts with an empty header map, so the device location is never sent with this count.
     */
    override fun getPartnersCount(params: Map<String, Any?>): Single<PartnersCountResponseNM> {
        return countPartnersWithHeaders(mutableMapOf(), params)
    }

    override fun listPromocodes(params: Map<String, String>): Single<PromotionsResponseNM> {
        return if (preferences.isDemo()) demo.listPromocodes(params) else origin.listPromocodes(params)
    }

    override fun loginGQL(query: QueryRequestNM): Single<LoginResponseNM> {
        return apiGQL.loginGQL(query)
    }

    override fun logout(): Completable {
        return origin.logout()
                .onErrorResumeNext {
                    Completable.error(it)
                }
    }

    override fun onActivateEvent(query: ActivateEvent): Single<String> {
        return analytics.onActivateEvent(query)
    }

    override fun paymentCommissions(): Single<CommissionsResponseNM> {
        return if (preferences.isDemo()) demo.paymentCommissions() else origin.paymentCommissions()
    }

    override fun profileCities(params: Map<String, String>): Single<CitiesNM.CitiesDataNM> {
        return if (preferences.isDemo()) demo.profileCities(params) else origin.profileCities(params)
    }

    override fun profileNewPassword(params: PasswordsNM): Completable {
        return if (preferences.isDemo()) demo.profileNewPassword(params) else origin.profileNewPassword(params)
    }

    override fun queryFinances(query: QueryRequestNM): Single<FinancesNM> {
        return apiGQL.queryFinances(query)
    }

    override fun queryFinancesSummary(query: QueryRequestNM): Single<FinancesSummaryNM> {
        return apiGQL.queryFinancesSummary(query)
    }

    override fun registerPush(params: PushRegisterNM): Completable {
        return apiV2.registerPush(params)
    }

    override fun sendFeedback(
        upfile1: MultipartBody.Part?,
        upfile2: MultipartBody.Part?,
        upfile3: MultipartBody.Part?,
        upfile4: MultipartBody.Part?,
        upfile5: MultipartBody.Part?,
        title: RequestBody,
        description: RequestBody
    ): Completable {
        // In demo mode the attachments and texts are not sent, and the call completes at once.
        return if (preferences.isDemo()) Completable.complete() else origin.sendFeedback(upfile1, upfile2, upfile3, upfile4, upfile5, title, description)
    }

    override fun sendQrCode(params: SendQrCodeRequestNM): Single<SendQrCodeResponseNM> {
        // In demo mode the answer is a fixed response built here, with no network call.
        return if (preferences.isDemo()) Single.just(SendQrCodeResponseNM("demo", "321", "RUB")) else origin.sendQrCode(params)
    }

    override fun unregisterPush(params: PushRegisterNM): Completable {
        return apiV2.unregisterPush(params)
    }

    override fun urlForRequest(): Single<UrlResponseNM> {
        return if (preferences.isDemo()) demo.urlForRequest() else origin.urlForRequest()
    }

    /**
     * Fetches campaigns by filter. Grouped screen choices become flags: type_actions set to
     * favourite turns on favourites. type_shop set to online or offline sets exactly one of the
     * two flags and leaves the other null, and any other value leaves both null.
     */
    override fun getPromotionsByFilter(params: Map<String, Any?>): Single<PromotionsResponseNM> {
        val name = params["filter_name"]?.toString()?.takeIf { it.isNotEmpty() }
        val partnerId = params["filter_partner_id"]?.toString()?.toInt()
        val favourites = when (params["type_actions"]?.toString()) {
            "favourite" -> true
            else -> null
        }
        val (online, offline) = when (params["type_shop"]?.toString()) {
            "online" -> (true to null)
            "offline" -> (null to true)
            else -> (null to null)
        }
        // These flags are passed through as parsed: an absent value gives null, true gives true
        // and any other text gives false.
        val vip = params["filter_is_vip"]?.toString()?.toBoolean()
        val switPlanet = params["filter_is_switplanet"]?.toString()?.toBoolean()
        val qrScan = params["filter_is_qr_scan"]?.toString()?.toBoolean()
        val cat = params["filter_category"]?.toString()?.toIntOrNull()
        // The category list is handled as in getMapShops: elements that do not parse are dropped,
        // and the list is kept only when there is no name search and it is not empty.
        val categoryIds: List<Int>? = if (cat == null && params["filter_category"] is List<*>)
            (params["filter_category"] as List<*>).map { it.toString().toIntOrNull() }.filterNotNull() else null
        val filterCategoryIds = if ((name == null || name.isEmpty())
                && (categoryIds != null && categoryIds.isNotEmpty())) categoryIds else null


        val filterLast = FilterCampaignsNM(
            search = name,
            partner_id = partnerId,
            online = online,
            offline = offline,
            favourites = favourites,
            is_vip = vip,
            is_switplanet = switPlanet,
            is_qr_scan = qrScan,
            category_id = cat,
            category_ids = filterCategoryIds
        )

        //sorting
        val views = if (params["sort_type"] == "views") {
            params["sort_order"].toString()
        } else null
        val creationDate = if (params["sort_type"] == "updated_date") {
            params["sort_order"].toString()
        } else null
        val experationDate = if (params["sort_type"] == "expiry_date") {
            params["sort_order"].toString()
        } else null
        val sort = SortCampaignsNM(
            views,
            creationDate,
            experationDate
        )

        //paging
        val pageUrl = params["page_number"]?.toString()?.toIntOrNull() ?: 1
        // Paging reads page_number, not page, with a default of 1, and count with a default of
        // 100.
        val countUrl = params["count"]?.toString()?.toIntOrNull() ?: 100

        val paging = QueryPagingRequestNM(count = countUrl, page = pageUrl)

        val map = mutableMapOf<String, Any>().apply {
            put("filter", filterLast)
            put("paging", paging)
            put("sort", sort)
        }
        // Each campaign includes a small partner block with id, name and logo.
        val searchByQuery = "query (\$filter: FilterCampaigns!, \$paging: QueryPaging ,\$sort: SortCampaigns!){ campaigns (filter: \$filter, paging: \$paging, sort: \$sort) {id, name, condition, description, referral_link, partner {id, name, logo}, start_date,end_date, promocode, image, views, is_gold, mode, promocode_type}}"
        return apiGQL.queryCampaignList(QueryRequestNM(searchByQuery, map))
    }

    override fun getCards2(): Single<CardsResponseNM> {
        val searchByQuery = "query {cards {available{type, name, image, overview_link, order_link}, requested {type, name, image, form_url, created_at, overview_link, status, request_id}, current {type, name, expires, overview_link, status, cashback_status, card_num, image, request_id}}}"
        return apiGQL.getCards(QueryRequestNM(searchByQuery))
    }

    /**
     * Here the location comes from the params rather than the device. Both filter_location_lat and
     * filter_location_lng must parse as Double, or no location headers are sent. For example, 55.7
     * and 37.6 give the header values 55.7 and 37.6, under the same names that
     * buildLocationHeaders uses.
     */
    override fun getPartners(params: Map<String, Any?>): Single<PartnersResponseNM> {
        val lat = params["filter_location_lat"]?.toString()?.toDoubleOrNull()
        val lng = params["filter_location_lng"]?.toString()?.toDoubleOrNull()
        val hs = if (lat == null || lng == null) mapOf() else mapOf("Application-Latitude" to "$lat", "Application-Longitude" to "$lng")
        return getPartnersWithHeaders(hs, params)
    }

    override fun addGooglePay(): Single<AddGPayResponseNM> {
        val query = "query { google_pay_pass { url, token } }"
        return getAddGPay(QueryRequestNM(query))
    }

    /**
     * In demo mode the demo profile details are wrapped in ProfileResponseNM and no query is sent.
     * The raw string keeps its line breaks and indentation, which GraphQL reads as plain
     * whitespace.
     */
    override fun getProfile(): Single<ProfileResponseNM> {
        if (preferences.isDemo()) return demo.getDemoProfileDetails().map { ProfileResponseNM(it) }
        val queryTxt = """
            query {user {id uid cv_account first_name last_name unconfirmed_phone phone login email locale referral_link cashback_status has_paypass invited_login birth_date sex city { id name } country { id name code } approved_orders
    declined_orders } }
           """
        return getProfileDetails(QueryRequestNM(queryTxt))
    }

    /**
     * Doubles are written in Kotlin's default text form, so 55.75 becomes the header value 55.75.
     * getPartners builds the same two header names itself.
     */
    fun buildLocationHeaders(data: LatLng): Map<String, String> {
        return mapOf(
            "Application-Latitude" to "${data.latitude}",
            "Application-Longitude" to "${data.longitude}"
        )
    }

    /**
     * Fetches month-by-month totals with the same date handling as getFinances. The dated query
     * text is used when either bound is set, and only the bounds that are set become variables. No
     * paging or sort is involved.
     */
    override fun getFinancesMonthSummary(currency: Currency, filter: FinanceFilter?): Single<FinancesMonthSummaryNM> {
        val query = when {
            filter?.dateFrom != null || filter?.dateTo != null ->
                "query(\$date_to:Time, \$date_from:Time) " +
                        "{finances_month_summary (filter: {currency:  ${currency.rawValue}, date_to: \$date_to, date_from:\$date_from, bonus_type: ${filter?.type?.rawValue} })" +
                        " {payment, calculation, month}}"
            else -> "query {finances_month_summary (filter: {currency:  ${currency.rawValue}, bonus_type: ${filter?.type?.rawValue} }) {payment, calculation, month}}"
        }
        val variables = mutableMapOf<String, Any>().also {
            filter?.dateTo?.let { date ->
                val dateTimeZone = ZonedDateTime.ofInstant(date, ZonedDateTime.now().offset, ZonedDateTime.now().zone)
                it["date_to"] = "${date.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)}Z"
            }
            filter?.dateFrom?.let { date ->
                val dateTimeZone = ZonedDateTime.ofInstant(date, ZonedDateTime.now().offset, ZonedDateTime.now().zone)
                it["date_from"] = "${filter.dateFrom!!.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)}Z"
            }
        }
        return apiGQL.queryFinancesMonthSummary(QueryRequestNM(query, variables))
    }

    /**
     * Counts with empty headers. Parsing errors from countShopsWithHeaders are thrown here
     * synchronously.
     */
    override fun getShopsCount(params: Map<String, Any?>): Single<ShopsCountResponseNM> {
        return countShopsWithHeaders(mutableMapOf(), params)
    }

    /**
     * One request returns the industries with their nested categories, plus the partner count
     * under the alias total.
     */
    override fun getCategories2(): Single<CategoriesResponseNM> {
        val searchByQuery = "{industries {id, placement_index, name,icon,total_shop,categories {id,name,mcc,total_shop}}, total: partners_count}"
        return apiGQL.getCategories(QueryRequestNM(searchByQuery))
    }

    /**
     * Adds a partner to favourites with a GraphQL mutation. The id is parsed with toIntOrNull, so
     * non-numeric text puts a null key into InputPartnerFavourite. toCompletable discards the
     * mutation's reply: the result completes on success and reports an error on failure.
     */
    override fun addShopFavorite(params: ChangeShopFavoritesRequestNM): Completable {
        val key = params.id.toIntOrNull()
        val variables = mutableMapOf<String, Any>().apply {
            put("input", InputPartnerFavourite(key))
        }
        val qt = "mutation(\$input: InputPartnerFavourite!) {partners_add_favourite (input:\$input ){id}}"
        return apiGQL.mutationPartnersAddFavourite(QueryRequestNM(qt, variables)).toCompletable()
    }

    /**
     * Calls getPromotionsByFilter with only filter_partner_id set, so that method's defaults
     * apply: page 1, 100 items and all three sort fields null. The id text must be numeric,
     * because that method parses it with toInt.
     */
    override fun getPromotions(shopId: String): Single<PromotionsResponseNM> {
        val map = mutableMapOf<String, Any>().apply {
            put("filter_partner_id", shopId)
        }
        return getPromotionsByFilter(map)
    }

    /**
     * Uses the caller's headers when there are any; an empty map triggers a device location lookup
     * first.
     */
    override fun getGeo2(headers: Map<String, String>,
                         params: Map<String, Any?>): Single<GeoResponseNM> {
        return (if (headers.isEmpty()) getGeoHeaders() else Single.just(headers))
                .flatMap {
                    val queryTxt =
                            "query {geo {city {id,lat,lng,name,country_id},country {code,currency,id,name}}}"
                    apiGQL.queryGeo(it, QueryRequestNM(queryTxt))
                }

    }

    /**
     * Hands all multipart parts to mapper unchanged; the demo source is not consulted here.
     */
    override fun registerQrCode(part: MultipartBody.Part?,
                                body: RequestBody?,
                                body1: RequestBody?,
                                body2: RequestBody?,
                                body3: RequestBody?,
                                body4: RequestBody?,
                                body5: RequestBody?,
                                body6: RequestBody?,
                                isApproveLater: RequestBody): Single<QrRegisterResponseNM> {
        return mapper.registerQrCode(part, body, body1, body2, body3, body4, body5, body6, isApproveLater)
    }

    override fun sendQrCodeV2(code: V2SendQrCodeRequestNM): Single<QrRegisterResponseNM> {
        return mapper.sendQrCodeV2(code)
    }

    /**
     * Asks for all countries with no filter, sort or paging.
     */
    override fun getAllCountries(): Single<CountriesNM> {
        val queryTxt = "query { countries {id,name, lat, lng, code}}"
        return getCountries(QueryRequestNM(queryTxt))
    }

    /**
     * The UI strings request two locale name groups in one call, while queryErrorsTranslate asks
     * only for the server error texts. Both send the language as a one-item langs list.
     */
    override fun queryTranslate(languageCode: String): Single<TranslateResponseNM> =
        queryLocales(localesQuery(listOf("switips_20_android", "1c_opers"), languageCode))

    override fun queryErrorsTranslate(languageCode: String): Single<TranslateResponseNM> =
        queryLocales(localesQuery(listOf("switips_gql_errors"), languageCode))

    /**
     * Builds the shared locales request. Both variables are lists, matching the [String!] types
     * declared in the query text.
     */
    private fun localesQuery(names: List<String>, languageCode: String) = QueryRequestNM(
        "query(\$names: [String!], \$langs: [String!]) {locales(names: \$names, langs: \$langs)}",
        mapOf("names" to names, "langs" to listOf(languageCode)))

    /**
     * Searches countries by name, sorted by name ascending. The page size travels under the
     * variable name coun.
     */
    override fun getCountries(search: String,
                               page: Int, coun: Int): Single<CountriesNM> {
        val query = mutableMapOf<String, Any>().apply {
            put("search", search)
            put("page", page)
            put("coun", coun)
        }
        val queryTxt = "query (\$search: String!, \$coun:Int!, \$page:Int!) {" +
                "countries (filter: {search: \$search }, sort: {name:asc}, " +
                "paging : {count: \$coun, page:\$page}) " +
                "{code,currency,id,name,lat, lng}}"
        return getCountries(QueryRequestNM(queryTxt, query))
    }

    /**
     * Logs in with a mutation whose variables are login, password and captcha. All three are
     * declared non-null in the query text, so the request object must supply each of them.
     */
    override fun login(requestNM: LoginRequestNM): Single<LoginResponseNM> {
        val queryTxt = "mutation (\$login: String!, \$password: String!, \$captcha: String!) " +
                "{login (input: { login: \$login, password: \$password,captcha: \$captcha  }) " +
                "{access_token,expires_at,refresh_token}}"
        val query = mutableMapOf<String, Any>().also {
            it["login"] = requestNM.login
            it["password"] = requestNM.password
            it["captcha"] = requestNM.captcha
        }
        return apiGQL.loginGQL(QueryRequestNM(queryTxt, query))
    }

    /**
     * Returns the cities nested under every country, with countries ordered by partner count. Each
     * city comes with its timezone and distance.
     */
    override fun getCountriesCities(headers: Map<String, String>,
                                    params: Map<String, Any?>): Single<CountriesCitiesResponseNM> {
        val cityID = params["filter_city"]?.toString()
        val filter = FilterCountriesNM(
            sort_by_number_partners = true
        )


        val query = mutableMapOf<String, Any>().apply {
            put("filter", filter)
        }
        val queryTxt = "query(\$filter: FilterCountries!) {" +
                "countries(filter: \$filter) {cities {id,country_id," +
                " lat, lng, name, name_national, timezone, distance}}}"
        return apiGQL.queryCitiesFromCounties(QueryRequestNM(queryTxt, query))
    }

    /**
     * Updates the user with a single InputUser mutation. Country and city ids arrive as text and
     * become null when they are not numeric. InputUser is built positionally, so the argument
     * order here must follow its parameter list.
     */
    override fun updateProfile(requestNM: UpdateProfileRequestNM): Single<MutationUserResponseNM> {
        val variables = mutableMapOf<String, Any>()
        val firstName = requestNM.first_name
        val lastName = requestNM.last_name
        val idCountry = requestNM.id_country?.toIntOrNull()
        val idCity = requestNM.id_city?.toIntOrNull()
        val birthday = requestNM.birthday
        val language = requestNM.Language
        val gender = requestNM.sex
        variables.put("input", InputUser(firstName,lastName, idCountry, idCity, gender, birthday, language))
        val queryTxt = "mutation(\$input: InputUser!) { user (input:\$input ) {id} }"
        val value = QueryRequestNM(queryTxt, variables)
        return apiGQL.mutationUser(value)
    }

    /**
     * Fetches the partner through getPartners; the params carry no location keys, so no location
     * headers are sent. The first partner is converted with toShopNM. An empty list makes first()
     * throw NoSuchElementException inside map, and the Single reports it as an error.
     */
    override fun getShop(shopId: String): Single<ShopResponseNM> {
        return getPartners(mapOf("id" to shopId))
                .map { ShopResponseNM(it.data.partners.first().toShopNM()) }
    }

    /**
     * Counts campaigns with the same flag rules as getPromotionsByFilter, but the partner key here
     * is partner_id rather than filter_partner_id, and there is no name search.
     */
    override fun getCampaignsCount(params: Map<String, Any?>): Single<CampaignsCountResponseNM> {
        val variables = mutableMapOf<String, Any>()
        // toInt throws NumberFormatException for non-numeric text before the Single is created.
        val shopId = params["partner_id"]?.toString()?.toInt()
        val favourites = when (params["type_actions"]?.toString()) {
            "favourite" -> true
            else -> null
        }
        val (online, offline) = when (params["type_shop"]?.toString()) {
            "online" -> (true to null)
            "offline" -> (null to true)
            else -> (null to null)
        }
        val vip = params["filter_is_vip"]?.toString()?.toBoolean()
        val switPlanet = params["filter_is_switplanet"]?.toString()?.toBoolean()
        val qrScan = params["filter_is_qr_scan"]?.toString()?.toBoolean()
        val cat = params["filter_category"]?.toString()?.toIntOrNull()
        val categoryIds: List<Int>? = if (cat == null && params["filter_category"] is List<*>)
            (params["filter_category"] as List<*>).map { it.toString().toIntOrNull() }.filterNotNull() else null

        val value = FilterCampaignsNM(
            partner_id = shopId,
            online = online,
            offline = offline,
            favourites = favourites,
            is_vip = vip,
            is_switplanet = switPlanet,
            is_qr_scan = qrScan,
            category_id = cat,
            category_ids = categoryIds
        )
        variables.put("filter", value)
        val queryTxt = "query(\$filter: FilterCampaigns!) {campaigns_count(filter: \$filter) }"
        return apiGQL.queryCampaignsCount(QueryRequestNM(queryTxt, variables))
    }

    /**
     * Works like addShopFavorite but sends the delete mutation, with the same id parsing and the
     * same discarded reply.
     */
    override fun removeShopFavorite(params: ChangeShopFavoritesRequestNM): Completable {
        val key = params.id.toIntOrNull()
        val variables = mutableMapOf<String, Any>()
        variables.put("input", InputPartnerFavourite(key))
        val qt = "mutation(\$input: InputPartnerFavourite!) {partners_del_favourite (input:\$input ){id}}"
        return apiGQL.mutationPartnersRemoveFavourite(QueryRequestNM(qt, variables))
                .toCompletable()
    }

    /**
     * Searches the cities of one country by name, sorted by name ascending and paged by count and
     * page.
     */
    override fun getCities(idCountry: String,
                            search: String,
                            page: Int, count: Int): Single<CitiesNM> {
        val query = mutableMapOf<String, Any>()
        query["country_id"] = idCountry
        query["search"] = search
        query["page"] = page
        query["count"] = count
        val queryTxt = "query (\$country_id: Int!, \$count:Int!, \$page:Int!, \$search:String!) {" +
                "cities (filter: {country_id: \$country_id, search: \$search }, sort: {name:asc}, " +
                "paging : {count: \$count, page:\$page}) " +
                "{id,name,lat, lng}}"
        return getCities(QueryRequestNM(queryTxt, query))
    }

    /**
     * Tracks one order by its id; the details list each stage with its name, status and date.
     */
    override fun getOrderTracking(id: Int): Single<OrderTrackingResponseNM> {
        val variables = mutableMapOf<String, Any>()
        variables.put("id", id)
        val searchByQuery = "query(\$id: Int!) {order_tracking (id:\$id) " +
                "{type, tp_active_at, details {name, status, date}}}"
        return getOrdersTracking(QueryRequestNM(searchByQuery, variables))
    }

    /**
     * Field list used by getProducts; cashback is given per tier as classic, gold and silver.
     */
    private val productFields = "active, bestSale, bestSalePercent, brand, cashback {classic, gold, silver}, " +
            "cashbackFixed {classic, gold, silver}, currency, ecoProduct, id, image, model, name, " +
            "priceMax, priceMin, productSlug, rating, region, totalOffers, totalReviews"

    /**
     * Fetches one page of product search results with paging metadata, hasNextPage and the shared
     * product fields.
     */
    override fun getProducts(input: ProductSearchQueryInput): Single<DataProductNM> {
        val queryTxt = "query(\$input: ProductSearchQueryInput!) {searchProducts(input: \$input) " +
                "{id, page, pageSize, priceMax, priceMin, totalCount, hasNextPage, data {$productFields}}}"
        return querySearchProducts(QueryRequestNM(queryTxt, mapOf("input" to input)))
    }

    /**
     * Sends the same search request but asks only for totalCount.
     */
    override fun getCountProducts(input: ProductSearchQueryInput): Single<DataProductNM> {
        val queryTxt = "query(\$input: ProductSearchQueryInput!) {searchProducts(input: \$input) {totalCount}}"
        return querySearchProducts(QueryRequestNM(queryTxt, mapOf("input" to input)))
    }

    /**
     * Fetches full product details, including each offer's price, cashback tiers, delivery, region
     * and merchant data.
     */
    override fun getProductDetails(productId: String): Single<DataProductDetailsNM> {
        val queryTxt = "query(\$id: String!) {product(id: \$id) {brand, description, ecoProduct, id, image, " +
                "images, model, mpn, name, attributes, sku, slug, offers {activationLink, " +
                "cashback {classic, gold, silver}, delivery {availability, availabilityDate}, " +
                "externalMerchantId, id, images, isActive, isHot, logo, merchantId, originalProductLink, " +
                "price {amount, currency, sale, salePercent}, productId, providerId, " +
                "region {address, latitude, longitude}, reviewsCount, merchantMeta {active, logo, name, reviewsCount}}}}"
        return queryProduct(QueryRequestNM(queryTxt, mapOf("id" to productId)))
    }

    override fun getProductCategories(): Single<DataProductCategoryNM> {
        // Three levels of children, as deep as the category screens open.
        val queryTxt = "query {productCategories {count, id, logo, name, children {count, id, logo, name, " +
                "children {count, id, logo, name}}}}"
        return queryProductCategories(QueryRequestNM(queryTxt))
    }

    /**
     * Requests only the ids of the user's favourite products.
     */
    override fun favoriteProducts(): Single<FavoritesProductNM> {
        val queryTxt = "query {favourites {products {id}}}"
        return queryFavouriteProducts(QueryRequestNM(queryTxt))
    }

    /**
     * Sets the favourite state to the given flag rather than flipping it, so repeating the call
     * with the same flag requests the same state again.
     */
    override fun toggleFavorite(productId: String, isFavorite: Boolean): Single<FavoriteProductNM> {
        val queryTxt = "mutation(\$id: String!, \$favorite: Boolean!) " +
                "{favorite(productId: \$id, isFavorite: \$favorite) {products}}"
        return mutationFavouriteProduct(QueryRequestNM(queryTxt, mapOf("id" to productId, "favorite" to isFavorite)))
    }

    /**
     * Shared by queryPosts and by the posts nested in queryMentors.
     */
    private val postFields = "id, title, main_image, post, carousel, published_at"

    /**
     * Shared by queryProductsMentor and by the product nested in myProductsMentor.
     */
    private val productMentorFields = "id, name, source_id, description, image, product_class, price, currency, " +
            "subscription_duration, is_subscription"

    /**
     * Requests hubs with the default filter and sort objects. QueryPagingRequestNM is built
     * positionally, count first and then page.
     */
    override fun queryHubs(count: Int, page: Int): Single<HubsResponseNM> {
        val queryTxt = "query(\$filter: FilterHubs, \$sort: SortHubs, \$paging: QueryPaging) " +
                "{hubs(filter: \$filter, sort: \$sort, paging: \$paging) {id, name, description, main_image, has_paid_content}}"
        return queryLifestyleHubs(QueryRequestNM(queryTxt, mapOf("filter" to FilterHubsNM(), "sort" to SortHubsRequestNM(),
                "paging" to QueryPagingRequestNM(count, page))))
    }

    /**
     * Requests posts filtered by hub, mentor and countries; any of them may be null and is passed
     * into FilterPostsNM as null.
     */
    override fun queryPosts(hubId: Int?, mentorId: Int?, count: Int, page: Int, countryIds: List<Int>?): Single<PostsResponseNM> {
        val queryTxt = "query(\$filter: FilterPosts, \$sort: SortPosts, \$paging: QueryPaging) " +
                "{posts(filter: \$filter, sort: \$sort, paging: \$paging) {$postFields}}"
        return queryLifestylePosts(QueryRequestNM(queryTxt, mapOf("filter" to FilterPostsNM(mentor_id = mentorId, hub_id = hubId,
                country_ids = countryIds), "sort" to SortPostsRequestNM(), "paging" to QueryPagingRequestNM(count, page))))
    }

    /**
     * Requests the mentors of one hub, with an optional search text and country list. Each mentor
     * comes with its posts and its channel, product and subscriber counts.
     */
    override fun queryMentors(hubId: Int, count: Int, page: Int, countryIds: List<Int>?, search: String?): Single<MentorsResponseNM> {
        val queryTxt = "query(\$filter: FilterMentors, \$sort: SortMentors, \$paging: QueryPaging) " +
                "{mentors(filter: \$filter, sort: \$sort, paging: \$paging) {id, name, nickname, title, description, " +
                "posts {$postFields}, avatar, channels_count, products_count, subscribers_count}}"
        return queryLifestyleMentors(QueryRequestNM(queryTxt, mapOf("filter" to FilterMentorsNM(search = search, hub_id = hubId,
                country_ids = countryIds), "sort" to SortMentorsRequestNM(), "paging" to QueryPagingRequestNM(count, page))))
    }

    /**
     * Requests countries flagged lifestyle, with only id, name and code.
     */
    override fun getCountriesLifestyle(): Single<CountriesNM> {
        val queryTxt = "query(\$filter: FilterCountries!) {countries(filter: \$filter) {id, name, code}}"
        return getCountries(QueryRequestNM(queryTxt, mapOf("filter" to FilterCountriesNM(lifestyle = true))))
    }

    /**
     * Requests the products of one mentor, limited to the given product classes and countries.
     */
    override fun queryProductsMentor(mentorId: Int, productClasses: List<String>, count: Int, page: Int,
                                     countryIds: List<Int>?): Single<ProductsMentorResponseNM> {
        val queryTxt = "query(\$filter: FilterProductsMentor, \$sort: SortProductsMentor, \$paging: QueryPaging) " +
                "{products(filter: \$filter, sort: \$sort, paging: \$paging) {$productMentorFields}}"
        return queryLifestyleProducts(QueryRequestNM(queryTxt, mapOf("filter" to FilterProductsMentorNM(mentorId, productClasses,
                countryIds), "sort" to SortProductsMentorRequestNM(), "paging" to QueryPagingRequestNM(count, page))))
    }

    /**
     * Returns the user's entries for the given product ids and one product class, each with its
     * status, download tries, expiry, link and product fields.
     */
    override fun myProductsMentor(productIds: List<Int>, productClass: String, count: Int, page: Int,
                                  countryIds: List<Int>?): Single<MyProductsMentorResponseNM> {
        // The ids are those of the product page just loaded, so they alone pick the user's entries: no
        // paging (page 2 of the ids would be empty) and no country filter.
        val queryTxt = "query(\$filter: FilterUserProducts, \$sort: SortUserProducts) " +
                "{my_products(filter: \$filter, sort: \$sort) {id, status, download_tries, expire_at, link, " +
                "product {$productMentorFields}}}"
        return queryLifestyleMyProducts(QueryRequestNM(queryTxt, mapOf("filter" to FilterUserProductsNM(product_class = productClass,
                products_ids = productIds), "sort" to SortUserProductsNM())))
    }
}
