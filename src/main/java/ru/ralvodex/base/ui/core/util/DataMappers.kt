/*
 * Converts between the app's network, storage and domain models, and builds the query maps sent
 * when filtering promotions. Network-to-storage mappers stamp each row with the current time. The
 * category and shop mappers also store nested lists as JSON through a Moshi instance the caller
 * passes, and the storage-to-domain mappers parse that JSON back with the same list types. Ids and
 * a few other fields go through requireField, which throws ModelMapException. Most optional fields
 * fall back to empty strings, zero or false. The Rx helpers wrap results and errors for streams,
 * and the functions at the end are plain-call forms of the extension mappers.
 */
package ru.ralvodex.base.ui.core.util

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.math.BigDecimal
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.data.network.models.CategoriesResponseNM
import ru.ralvodex.switips.data.network.models.CitiesNM
import ru.ralvodex.switips.data.network.models.CountriesNM
import ru.ralvodex.switips.data.network.models.MapShopsResponseNM
import ru.ralvodex.switips.data.network.models.ProfileResponseNM
import ru.ralvodex.switips.data.network.models.PromotionsResponseNM
import ru.ralvodex.switips.data.network.models.QrRegisterResponseNM
import ru.ralvodex.switips.data.network.models.SendFeedbackRequestNM
import ru.ralvodex.switips.data.network.models.ShopsResponseNM
import ru.ralvodex.switips.data.network.models.v2.PartnersResponseNM
import ru.ralvodex.switips.data.storage.entities.BalanceSM
import ru.ralvodex.switips.data.storage.entities.CategorySM
import ru.ralvodex.switips.data.storage.entities.PromotionSM
import ru.ralvodex.switips.data.storage.entities.ShopSM
import ru.ralvodex.switips.data.storage.entities.UserProfileSM
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.domain.entities.errors.network.NetworkError
import ru.ralvodex.switips.domain.entities.fiscal.QrReport
import ru.ralvodex.switips.domain.entities.profile.CashbackStatus
import ru.ralvodex.switips.domain.entities.profile.City
import ru.ralvodex.switips.domain.entities.profile.Language
import ru.ralvodex.switips.domain.entities.profile.Sex
import ru.ralvodex.switips.domain.entities.profile.UserProfile
import ru.ralvodex.switips.domain.entities.promotions.PromotionsFilter
import ru.ralvodex.switips.domain.entities.purchase.PurchaseRegisterResult
import ru.ralvodex.switips.domain.entities.shops.MapShop
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory
import ru.ralvodex.switips.domain.entities.shops.country.Country
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.repository.datamappers.errors.ModelMapException
import ru.ralvodex.switips.ui.core.mappers.countryNmToDomain

/**
 * Fails on subscription instead of throwing at call time.
 */
fun completableNotImplemented(reason: String): Completable {
    // Nothing is thrown here. The error reaches whoever subscribes, with the reason appended to a
    // fixed prefix.
    return Completable.error(NotImplementedError("An operation is not implemented: $reason"))
}

/**
 * Works like completableNotImplemented but yields a Single of any type, so it fits any method
 * returning Single<T>.
 */
fun <T> notImplementedSingle(reason: String): Single<T> {
    return Single.error(NotImplementedError("An operation is not implemented: $reason"))
}

/**
 * A subcategory id takes precedence over the category id. filter_gold uses "1" or an empty string,
 * while the other flags use true or null.
 */
fun PromotionsFilter.toNetworkModel(name: String): Map<String, Any?> = mapOf(
    "sort_type" to order.toTypeNetworkModel(),
    "sort_order" to order.toOrderNetworkModel(),
    "filter_name" to name,
    "filter_category" to (subcategory?.id ?: category.id),
    "type_actions" to type.toNetworkModel(),
    "type_shop" to shopType.toNetworkModel(),
    "filter_gold" to if (isGold) "1" else "",
    "filter_is_vip" to if (isVip) true else null,
    "filter_is_switplanet" to if (isSwitplanet) true else null,
    "filter_is_qr_scan" to if (isScan) true else null
)

/**
 * The sort field and its direction come from two separate functions, so a new Order value needs an
 * entry in both.
 */
fun PromotionsFilter.Order.toTypeNetworkModel(): String = when (this) {
    PromotionsFilter.Order.BY_UPDATE_DATE -> "updated_date"
    PromotionsFilter.Order.BY_POPULARITY  -> "views"
    PromotionsFilter.Order.BY_EXPIRY_DATE -> "expiry_date"
    // The when has no else, so adding an Order value stops compilation here until it is mapped.
    PromotionsFilter.Order.BY_RATING      -> "aggregator_rating"
}

/**
 * Expiry date sorts ascending, so the soonest expiry comes first; every other order sorts
 * descending.
 */
fun PromotionsFilter.Order.toOrderNetworkModel(): String = when (this) {
    PromotionsFilter.Order.BY_UPDATE_DATE -> "desc"
    PromotionsFilter.Order.BY_POPULARITY  -> "desc"
    PromotionsFilter.Order.BY_EXPIRY_DATE -> "asc"
    PromotionsFilter.Order.BY_RATING      -> "desc"
}

/**
 * The sent strings differ from the enum names. NEWEST becomes "new" and FROM_FAVORITE_SHOPS
 * becomes "favourite".
 */
fun PromotionsFilter.Type.toNetworkModel(): String = when (this) {
    PromotionsFilter.Type.ALL                 -> "all"
    PromotionsFilter.Type.NEWEST              -> "new"
    PromotionsFilter.Type.FROM_FAVORITE_SHOPS -> "favourite"
}

/**
 * Each shop type is sent as its lower-case name.
 */
fun ShopsFilter.Type.toNetworkModel(): String = when (this) {
    ShopsFilter.Type.ALL     -> "all"
    ShopsFilter.Type.ONLINE  -> "online"
    ShopsFilter.Type.OFFLINE -> "offline"
}

/**
 * page is zero-based and sent one-based, so page 0 becomes "1".
 */
fun PromotionsFilter.toNetworkModel(count: Int, page: Int, name: String = ""): Map<String, Any?> =
    toNetworkModel(name) + mapOf(
        "page_number" to (page + 1).toString(),
        "count" to count.toString()
    )

/**
 * Emits loading first, then exactly one content or error state. An exception thrown by
 * stateCreator in map is also turned into an error state by onErrorReturn, so the stream completes
 * instead of erroring.
 */
fun <T, Event> Single<T>.toLceEventObservable(
    stateCreator: (LceStateGeneric<T, Throwable>) -> Event
): Observable<Event> {
    // The loading event is built when this function is called, not when it is subscribed, so
    // stateCreator runs once right away. A Single that succeeds with 5 then emits loading and
    // content(5), and completes.
    return this
        .map({ stateCreator(LceStateGeneric.content(it)) })
        .onErrorReturn { stateCreator(LceStateGeneric.error(it)) }
        .toObservable()
        .startWith(stateCreator(LceStateGeneric.loading()))
}

/**
 * A null campaign list gives an empty result. A missing id, end_date or partner id throws
 * ModelMapException and fails the whole list.
 */
fun PromotionsResponseNM.promotionsToStorageModels(): List<PromotionSM> {
    // Fields the response does not carry are filled with false, empty strings or 0. The required
    // fields are checked in order id, end_date, partner_id, so a campaign lacking both an id and a
    // partner fails with "id is required".
    return (data.campaigns ?: emptyList()).map { promotion ->
        PromotionSM(
            requireField(promotion.id, "id"),
            false,
            promotion.name.orEmpty(),
            promotion.partner?.logo.orEmpty(),
            "",
            "",
            promotion.referral_link.orEmpty(),
            requireField(promotion.end_date, "end_date"),
            promotion.condition.orEmpty(),
            System.currentTimeMillis(),
            promotion.promocode.orEmpty(),
            requireField(promotion.partner?.id?.toString(), "partner_id"),
            promotion.partner?.name.orEmpty(),
            false,
            promotion.is_gold ?: false,
            0
        )
    }
}

/**
 * Unlike the storage mapping, end_date is not required here.
 */
fun PromotionsResponseNM.promotionsToDomainModels(): List<Promotion> {
    // The id and partner id are still required, so a campaign lacking either fails the whole list.
    // This mapping reads description, where the storage mapping reads condition.
    return (data.campaigns ?: emptyList()).map { promotion ->
        Promotion(
            requireField(promotion.id, "id"),
            promotion.name.orEmpty(),
            promotion.partner?.logo.orEmpty(),
            promotion.end_date,
            promotion.referral_link.orEmpty(),
            requireField(promotion.partner?.id?.toString(), "partner_id"),
            promotion.promocode.orEmpty(),
            promotion.description.orEmpty(),
            "",
            promotion.partner?.name.orEmpty(),
            false,
            promotion.is_gold ?: false,
            0
        )
    }
}

/**
 * A missing user or user id throws ModelMapException; every other field falls back to an empty
 * string or zero.
 */
fun ProfileResponseNM.profileToStorageModel(): UserProfileSM {
    // Balances default to the text "0" rather than an empty string. A missing data block and a
    // missing user both fail with "user is required".
    val user = requireField(data?.user, "user")
    // Each field with two possible names prefers the first name. Sex is trimmed and upper-cased so
    // toSexEnum can match "FEMALE" and "MALE". payPass is 1 if either flag is true.
    return UserProfileSM(
        id = requireField(user.id, "id"),
        firstName = user.first_name.orEmpty(),
        lastName = user.last_name.orEmpty(),
        login = user.login.orEmpty(),
        email = user.email.orEmpty(),
        availableBalance = user.available_balance ?: "0",
        awaitingBalance = user.awaiting_balance ?: "0",
        refLink = user.referral_link ?: user.ref_link ?: "",
        updatedAt = System.currentTimeMillis(),
        cashbackStatus = user.cashback_status.orEmpty(),
        language = user.locale ?: user.language.orEmpty(),
        inviteLogin = user.invited_login ?: user.invite_login ?: "",
        payPass = if (user.has_paypass == true || user.paypass == true) 1L else 0L,
        birthday = (user.birth_date ?: user.birthday.orEmpty()).trim(),
        sex = user.sex.orEmpty().trim().toUpperCase(),
        cityId = user.city?.id.orEmpty(),
        cityTitle = user.city?.name.orEmpty(),
        countryId = user.country?.id.orEmpty(),
        countryTitle = user.country?.name.orEmpty(),
        countryCode = user.country?.code.orEmpty(),
        uid = user.uid.orEmpty(),
        cv_account = user.cv_account.orEmpty(),
        confirmedPhone = user.phone.orEmpty(),
        unconfirmedPhone = user.unconfirmed_phone.orEmpty(),
        approvedOrders = user.approved_orders ?: 0,
        declinedOrders = user.declined_orders ?: 0
    )
}

/**
 * A missing shop name becomes "Unknown", and an unparsable distance becomes 0.0.
 */
fun PartnersResponseNM.Data.Partner.Shop.toMapShop(partner: PartnersResponseNM.Data.Partner): MapShop {
    // The shop gives its id, name, distance, address and coordinates. The category, cashback and
    // flags come from the partner passed in.
    return MapShop(
        id.toString(),
        partner.id.toString(),
        name ?: "Unknown",
        partner.catalog_category_name ?: "",
        partner.cashback_percent ?: BigDecimal.ZERO,
        distance?.toDoubleOrNull() ?: 0.0,
        partner.have_campaigns ?: false,
        partner.is_top10 ?: false,
        partner.exclusive ?: false,
        partner.have_gold_campaigns ?: false,
        partner.logo,
        partner.is_favourite ?: false,
        partner.dynamics ?: false,
        address,
        lat,
        lng,
        partner.is_switplanet
    )
}

fun MapShopsResponseNM.Data.Shop.mapsShopNmToMapShop(): MapShop {
    // Building the cashback from its printed text gives the decimal as written, so a printed 5.5
    // becomes exactly 5.5. The distance is already a number, and null becomes 0.0. The flags here
    // are read from have_actions and favourite rather than the partner fields of toMapShop.
    return MapShop(
        id.toString(),
        partner.id.toString(),
        partner.name.orEmpty(),
        partner.category?.name.orEmpty(),
        BigDecimal(partner.cashback_percent.toString()),
        distance ?: 0.0,
        partner.have_actions ?: false,
        partner.is_top10 ?: false,
        partner.exclusive ?: false,
        partner.have_gold_actions ?: false,
        partner.logo,
        partner.favourite ?: false,
        partner.dynamics ?: false,
        address,
        lat,
        lng,
        partner.is_switplanet
    )
}

/**
 * The response content is not inspected; every response maps to Success.
 */
fun QrRegisterResponseNM.qrRegisterResultToDomain(): PurchaseRegisterResult {
    return PurchaseRegisterResult.Success
}

/**
 * The first argument is fixed text. The second joins the report's login, email and scanned code
 * into one line.
 */
fun QrReport.qrReportToNetworkModel(): SendFeedbackRequestNM {
    return SendFeedbackRequestNM(
        "\u041e\u0448\u0438\u0431\u043a\u0430 \u043f\u0440\u0438 \u0441\u043a\u0430\u043d\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u0438 QR - \u043a\u043e\u0434\u0430",
        "User login: $login, user email: $email, qr code: $qr"
    )
}

/**
 * Cashback status and language match in exact case. An unknown status keeps its raw text, and an
 * unknown language becomes SYS. City and country are null when their id is blank.
 */
fun UserProfileSM.userProfileToDomain(): UserProfile {
    // payPass is true only for 1, which pairs with profileToStorageModel storing 1 or 0. toSexEnum
    // relies on the sex having been upper-cased when the profile was stored.
    return UserProfile(
        id,
        firstName,
        lastName,
        login,
        email,
        availableBalance,
        awaitingBalance,
        refLink,
        when (cashbackStatus) {
            "classic" -> CashbackStatus.Classic
            "gold" -> CashbackStatus.Gold
            "silver" -> CashbackStatus.Silver
            else -> CashbackStatus.Unknown(cashbackStatus)
        },
        when (language) {
            "kk" -> Language.KK
            "uk" -> Language.UK
            "en" -> Language.EN
            "ru" -> Language.RU
            else -> Language.SYS
        },
        inviteLogin,
        payPass == 1L,
        this.birthday,
        toSexEnum(sex),
        if (cityId.isBlank()) null else City(cityId, cityTitle),
        if (countryId.isBlank()) null else ru.ralvodex.switips.domain.entities.profile.Country(countryId, countryTitle, countryCode),
        this.uid,
        this.cv_account,
        this.unconfirmedPhone,
        this.confirmedPhone,
        this.approvedOrders,
        this.declinedOrders
    )
}

/**
 * The fields are copied by position, so this order must match Balance's constructor.
 */
fun BalanceSM.balanceToDomain(): Balance {
    return Balance(
        available,
        awaiting,
        rejected,
        approved,
        currency,
        minimumAmount
    )
}

/**
 * Each category is mapped on its own, so a bad subcategory JSON empties only that category's list.
 */
fun List<CategorySM>.toDomainModel(moshi: Moshi): List<Category> {
    return map { it.toDomainModel(moshi) }
}

fun CategorySM.toDomainModel(moshi: Moshi): Category {
    // A malformed or null JSON result yields an empty subcategory list instead of failing the
    // whole category.
    val subcategories = try {
        moshi.adapter<List<CategoriesResponseNM.CategoriesDataNM.SubcategoryNM>>(
            Types.newParameterizedType(List::class.java, CategoriesResponseNM.CategoriesDataNM.SubcategoryNM::class.java))
            .fromJson(subcategoriesJson)!!.toDomainModel()
    } catch (e: Exception) {
        emptyList<Subcategory>()
    }
    // The stored shop count is an Int and is handed on as text, so 12 becomes "12".
    return Category(
        id,
        title,
        totalShop.toString(),
        subcategories,
        icon,
        placementIndex
    )
}

/**
 * The subcategory id is required, and the shop count stays as text, empty when absent.
 */
fun List<CategoriesResponseNM.CategoriesDataNM.SubcategoryNM>.toDomainModel(): List<Subcategory> {
    return map {
        Subcategory(
            requireField(it.id, "id"),
            it.name.orEmpty(),
            it.total_shop.orEmpty()
        )
    }
}

/**
 * Returns null rather than throwing when the id or name is missing.
 */
fun CitiesNM.CitiesDataNM.CityNM.cityToDomain(): City? {
    // Each "?: return null" leaves the whole function, so an id of "5" with no name gives null
    // rather than a City.
    return City(
        id ?: return null,
        name ?: return null
    )
}

/**
 * All three of id, name and code must be present, or the result is null.
 */
fun CountriesNM.CountryDataNM.CountryNM.countryToDomain(): ru.ralvodex.switips.domain.entities.profile.Country? {
    return ru.ralvodex.switips.domain.entities.profile.Country(
        id ?: return null,
        name ?: return null,
        code ?: return null
    )
}

/**
 * A total that does not parse, such as "abc", gives the "all" category a count of 0.
 */
fun CategoriesResponseNM.toStorageModel(moshi: Moshi): List<CategorySM> {
    // A synthetic "all" category always comes first, with an empty id, placementIndex -1 and no
    // subcategories. Its shop count is taken from data.total.
    val categories = mutableListOf(
        CategorySM(
            id = "",
            title = Category.ALL.title,
            subcategoriesJson = "[]",
            totalShop = data.total?.toIntOrNull() ?: 0,
            updatedAt = System.currentTimeMillis(),
            icon = "",
            placementIndex = -1
        )
    )
    // Industries with a null or empty name are dropped before requireField, so only named
    // industries need an id.
    val industriesCategories = (data.industries ?: emptyList()).filter { it.name.isNullOrEmpty() == false }.map { categoryNm ->
        CategorySM(
            id = requireField(categoryNm.id, "id"),
            title = categoryNm.name.orEmpty(),
            subcategoriesJson = moshi.adapter<List<CategoriesResponseNM.CategoriesDataNM.SubcategoryNM>>(
                Types.newParameterizedType(List::class.java, CategoriesResponseNM.CategoriesDataNM.SubcategoryNM::class.java))
                .toJson(categoryNm.categories.orEmpty()),
            totalShop = categoryNm.total_shop?.toIntOrNull() ?: 0,
            updatedAt = System.currentTimeMillis(),
            icon = categoryNm.icon.orEmpty(),
            placementIndex = categoryNm.placement_index ?: -1
        )
    }
    // The "all" category comes first, then industries in response order. placementIndex is stored
    // but not used for sorting here.
    return categories + industriesCategories
}

/**
 * Only the address is required. The id and coordinates pass through as they are.
 */
fun ShopsResponseNM.ShopAddressNM.toDomainModel(): Shop.Address {
    return Shop.Address(
        id,
        lat,
        long,
        requireField(address, "address")
    )
}

fun ShopsResponseNM.toDomainModel(): List<Shop> {
    // A null shop list maps to an empty list. Any shop without an id fails the whole call.
    return (shops ?: emptyList()).map { it.toDomainModel() }
}

fun ShopsResponseNM.ShopNM.toDomainModel(): Shop {
    // The rating is kept as a scaled whole number, so 4.25 becomes 43, and a missing rating
    // becomes 0. A distance text that does not parse becomes 0.0.
    return Shop(
        requireField(id, "id"),
        title.orEmpty(),
        category_title.orEmpty(),
        cashback_percent ?: BigDecimal.ZERO,
        oldCashback,
        have_actions == true,
        is_top10 == true,
        logo,
        vip == true,
        have_gold_actions == true,
        accept_switips_card == true,
        accept_qr_code == true,
        is_switplanet ?: false,
        favourite == true,
        conditions.orEmpty(),
        description.orEmpty(),
        detail_text.orEmpty(),
        is_online == true,
        is_offline == true,
        website.orEmpty(),
        goto_url.orEmpty(),
        exclusive == true,
        inner_image.orEmpty(),
        (loc ?: emptyList()).map { it.toDomainModel() },
        active_ref.orEmpty(),
        show_url.orEmpty(),
        cashback_period,
        country_title.orEmpty(),
        amount ?: BigDecimal.ZERO,
        currency.orEmpty(),
        dynamics == true,
        phone_number.orEmpty(),
        (countries ?: emptyList()).map { it.countryNmToDomain() },
        distance?.toDoubleOrNull() ?: 0.0,
        nearestAddress.orEmpty(),
        rating?.toDouble()?.roundTimesTen() ?: 0L,
        honesty ?: 0
    )
}

fun ShopsResponseNM.ShopNM.toStorageModel(moshi: Moshi): ShopSM {
    // BigDecimals are stored with toPlainString, so 1E+1 is saved as "10", and a missing value as
    // an empty string. Addresses and countries are stored as JSON lists. The distance is cut to a
    // whole number, so "12.9" is stored as 12.
    return ShopSM(
        requireField(id, "id"),
        active == true,
        title.orEmpty(),
        logo.orEmpty(),
        is_online == true,
        is_offline == true,
        have_actions == true,
        is_top10 == true,
        favourite == true,
        vip == true,
        have_gold_actions == true,
        is_switplanet == true,
        accept_switips_card == true,
        accept_qr_code == true,
        mobile_trafic == true,
        active_ref.orEmpty(),
        show_url.orEmpty(),
        cashback_percent?.toPlainString().orEmpty(),
        oldCashback?.toPlainString().orEmpty(),
        status.orEmpty(),
        category_id.orEmpty(),
        category_title.orEmpty(),
        country_title.orEmpty(),
        detail_text.orEmpty(),
        description.orEmpty(),
        conditions.orEmpty(),
        moshi.adapter<List<ShopsResponseNM.ShopAddressNM>>(
                Types.newParameterizedType(List::class.java, ShopsResponseNM.ShopAddressNM::class.java)).toJson(loc.orEmpty()),
        System.currentTimeMillis(),
        website.orEmpty(),
        goto_url.orEmpty(),
        views?.toLong() ?: 0L,
        rating?.toDouble()?.roundTimesTen() ?: 0L,
        exclusive == true,
        inner_image.orEmpty(),
        cashback_period?.toLong(),
        amount?.toPlainString().orEmpty(),
        currency.orEmpty(),
        dynamics == true,
        phone_number.orEmpty(),
        moshi.adapter<List<Country>>(
                Types.newParameterizedType(List::class.java, Country::class.java)
            ).toJson(countries.orEmpty().map { it.countryNmToDomain() }),
        distance?.toDoubleOrNull()?.toLong() ?: 0L,
        nearestAddress.orEmpty(),
        honesty ?: 0
    )
}

/**
 * Scales by ten and rounds half up for non-negative values: 4.25 becomes 43 and 4.24 becomes 42.
 */
fun Double.roundTimesTen(): Long {
    // For negative values toLong cuts toward zero, so -4.26 gives -42.
    return (this * 10 + 0.5).toLong()
}

/** The cluster badge text: the cashback scaled and rounded as [Double.roundTimesTen]. */
fun BigDecimal.roundTimesTen(): String = toDouble().roundTimesTen().toString()

/**
 * Empty cashback and amount become zero and an empty oldCashback becomes null. Non-empty values
 * must parse as BigDecimal, and loc and countries must hold the JSON written by toStorageModel.
 */
fun ShopSM.toDomainModel(moshi: Moshi): Shop {
    // The distance comes back as a whole number, so a stored 12 becomes 12.0. A loc of JSON null
    // makes the !! throw. countries is passed on as Moshi returns it.
    return Shop(
        id,
        title,
        categoryTitle,
        if (cashback.isEmpty()) BigDecimal.ZERO else BigDecimal(cashback),
        if (oldCashback.isEmpty()) null else BigDecimal(oldCashback),
        haveActions,
        top10,
        logo,
        vip,
        gold,
        switipsCard,
        qrCode,
        isSwitplanet,
        favorite,
        conditions,
        description,
        detailText,
        isOnline,
        isOffline,
        website,
        gotoUrl,
        exclusive,
        innerImage,
        moshi.adapter<List<ShopsResponseNM.ShopAddressNM>>(
                Types.newParameterizedType(List::class.java, ShopsResponseNM.ShopAddressNM::class.java))
            .fromJson(loc)!!.map { it.toDomainModel() },
        activeRef,
        showUrl,
        cashbackPeriod?.toInt(),
        countryTitle,
        if (amount.isEmpty()) BigDecimal.ZERO else BigDecimal(amount),
        currency,
        dynamics,
        phoneNumber,
        moshi.adapter<List<Country>>(
                Types.newParameterizedType(List::class.java, Country::class.java))
            .fromJson(countries),
        distance.toDouble(),
        nearestAddress,
        rating,
        honesty
    )
}

/**
 * Only exact upper-case values match; anything else becomes NOT_SPECIFIED.
 */
fun toSexEnum(sex: String): Sex {
    return when (sex) {
        "FEMALE" -> Sex.FEMALE
        "MALE" -> Sex.MALE
        else -> Sex.NOT_SPECIFIED
    }
}

/**
 * Throws ModelMapException naming the field when value is null.
 */
fun <T : Any?> requireField(value: T?, name: String): T = value
    ?: throw ModelMapException("$name is required")

fun PromotionsFilter.promotionsToPagedNetworkModel(offset: Int, limit: Int, name: String = "") = toNetworkModel(offset, limit, name)

/**
 * These functions give plain-call forms of the extension mappers above and add no logic of their
 * own.
 */
fun CategorySM.categoryToDomain(moshi: Moshi) = toDomainModel(moshi)

/**
 * An extension compiles to a static method with the receiver as its first parameter, so this
 * function would clash with the one above on the JVM without its own JvmName. The same applies to
 * the other renamed functions here.
 */
@JvmName("categoryToDomainOf") fun categoryToDomain(category: CategorySM, moshi: Moshi) = category.toDomainModel(moshi)

fun categoriesToDomain(categories: List<CategorySM>, moshi: Moshi) = categories.toDomainModel(moshi)

fun categoriesToStorageModels(response: CategoriesResponseNM, moshi: Moshi) = response.toStorageModel(moshi)

@JvmName("profileToStorageModelOf") fun profileToStorageModel(response: ProfileResponseNM) = response.profileToStorageModel()

@JvmName("userProfileToDomainOf") fun userProfileToDomain(profile: UserProfileSM) = profile.userProfileToDomain()

fun shopsToDomainModels(response: ShopsResponseNM) = response.toDomainModel()

fun shopNmToDomain(shop: ShopsResponseNM.ShopNM) = shop.toDomainModel()

fun shopNmToStorage(shop: ShopsResponseNM.ShopNM, moshi: Moshi) = shop.toStorageModel(moshi)

fun shopStorageToDomain(shop: ShopSM, moshi: Moshi) = shop.toDomainModel(moshi)

@JvmName("qrReportToNetworkModelOf") fun qrReportToNetworkModel(report: QrReport) = report.qrReportToNetworkModel()

/**
 * Both keys are upper-cased before comparing, so letter case is ignored.
 */
fun keysEqualIgnoreCase(key: String, checkKey: String) = key.toUpperCase() == checkKey.toUpperCase()

/**
 * Throws if the server error has no key.
 */
fun serverErrorCodeEquals(serverError: NetworkError.ServerError, checkKey: String) = keysEqualIgnoreCase(serverError.key!!, checkKey)
