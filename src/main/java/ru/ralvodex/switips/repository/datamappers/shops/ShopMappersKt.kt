/*
 * Converts shop data between three forms: network response models, the storage entity ShopSM, and
 * the domain types Shop and MapShop. Network shops go to the domain through toShop, or to storage
 * through toStorage. Stored rows come back to the domain through ShopSM.toShop. The two storage
 * mappers form a pair and must agree on formats. Addresses and countries are saved as Moshi JSON
 * strings. BigDecimals are saved as plain strings, and an empty string means no value. Rating is
 * saved already scaled to tenths, so the read side does not scale it again.
 */
package ru.ralvodex.switips.repository.datamappers.shops

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.math.BigDecimal

import ru.ralvodex.switips.data.network.models.CategoriesResponseNM
import ru.ralvodex.switips.data.network.models.CountriesNM
import ru.ralvodex.switips.data.network.models.MapShopsResponseNM
import ru.ralvodex.switips.data.network.models.ShopsResponseNM
import ru.ralvodex.switips.data.storage.entities.ShopSM
import ru.ralvodex.switips.domain.entities.shops.MapShop
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.domain.entities.shops.country.Country
import ru.ralvodex.switips.repository.datamappers.requireField

import shops.toDomainModel

/**
 * Returns the value scaled to tenths and rounded, not divided back. For example, 4.26 becomes
 * 42.6, plus 0.5 is 43.1, and truncation gives 43. The half-up rounding holds only for
 * non-negative inputs, because toLong truncates toward zero.
 */
fun Double.toRoundedTenths(): Long {
    val onePlace = 10.0
    return toDouble().times(onePlace).plus(0.5).toLong()
}


/**
 * A null shops list yields an empty list. Each item goes through toShop, so the id handling in
 * requireField applies to every element.
 */
fun ShopsResponseNM.toShopList(): List<Shop> {
    return shops.orEmpty().map { shopNM ->
        shopNM.toShop()
    }
}

/**
 * Ids become strings. Missing booleans default to false and a missing distance defaults to 0.0.
 * The cashback value is passed through its string form before becoming a BigDecimal.
 */
fun MapShopsResponseNM.Data.Shop.toMapShop(): MapShop =
    MapShop(
        id.toString(),
        partner.id.toString(),
        partner.pair_id.toString(),
        partner.name.orEmpty(),
        partner.category?.name.orEmpty(),
        partner.cashback_percent.toString().toBigDecimal(),
        distance ?: .0,
        partner.have_actions ?: false,
        partner.is_top10() ?: false,
        partner.exclusive ?: false,
        partner.have_gold_actions ?: false,
        partner.logo,
        partner.favourite ?: false,
        partner.dynamics ?: false,
        name,
        lat,
        lng,
        partner.is_switplanet(),
        partner.is_delivery_available()
    )

/**
 * The address text is routed through requireField under the name "address". The id and coordinates
 * are copied as they are.
 */
fun ShopsResponseNM.ShopAddressNM.toShopAddress(): Shop.Address =
    Shop.Address(
        id,
        lat,
        `long`,
        requireField(address, "address")
    )

/**
 * Missing strings become empty, missing flags become false, and missing amounts become zero. The
 * fields oldCashback, logo, cashback_period and the count/percent fields stay nullable. Distance
 * arrives as a string: an unparsable or null value gives 0.0. Rating is scaled to tenths, so 4.26
 * gives 43.
 */
fun ShopsResponseNM.ShopNM.toShop(): Shop {
    return Shop(
        id = requireField(id, "id"),
        partnerId = partnerId ?: "",
        partnerPairId = partnerPairId ?: "",
        title = title.orEmpty(),
        category_title = category_title.orEmpty(),
        cashback_percent = cashback_percent ?: BigDecimal.ZERO,
        oldCashback = oldCashback,
        have_actions = have_actions ?: false,
        is_top10 = is_top10() ?: false,
        logo = logo,
        vip = vip?:false,
        have_gold_actions = have_gold_actions?: false,
        accept_switips_card = accept_switips_card ?: false,
        accept_qr_code = accept_qr_code ?: false,
        is_switplanet = is_switplanet() ?: false,
        is_delivery_available = is_delivery_available() ?: false,
        favourite = favourite ?: false,
        conditions = conditions.orEmpty(),
        description = description.orEmpty(),
        detail_text = detail_text.orEmpty(),
        is_online = is_online() ?: false,
        is_offline = is_offline() ?: false,
        website = website.orEmpty(),
        goto_url = goto_url.orEmpty(),
        exclusive = exclusive ?: false,
        inner_image = inner_image.orEmpty(),
        loc = loc.orEmpty().map(ShopsResponseNM.ShopAddressNM::toShopAddress),
        active_ref = active_ref.orEmpty(),
        referral_link_ref = referral_link_ref.orEmpty(),
        show_url = show_url.orEmpty(),
        cashback_period = cashback_period,
        country_title = country_title.orEmpty(),
        amount = amount ?: BigDecimal.ZERO,
        currency = currency.orEmpty(),
        dynamics = dynamics ?: false,
        phone_number = phone_number.orEmpty(),
        countries = countries.orEmpty().map(CountriesNM.CountryDataNM.CountryNM::toDomainModel),
        distance = distance?.toDoubleOrNull() ?: .0,
        nearestAddress = nearestAddress.orEmpty(),
        rating = rating?.toRoundedTenths() ?: 0,
        honesty = honesty ?: 0,
        countMaxCashbackAccrual = count_max_cashback_accrual,
        percentOrdersCashbackPeriod = percent_orders_cashback_period
    )
}

/**
 * Rebuilds a Shop from the strings that toStorage writes. An empty cashback or amount string
 * becomes ZERO, and an empty oldCashback becomes null, which undoes the null-to-empty step on the
 * write side. A non-empty string that is not a number makes the BigDecimal constructor throw. The
 * loc and countries columns are decoded with Moshi adapters for List types, so they must hold JSON
 * arrays in the shape written by toStorage. Rating is copied unchanged because it was stored
 * already in tenths. An empty count or percent string maps back to null through toIntOrNull.
 */
@Suppress("MoveLambdaOutsideParentheses")
fun ShopSM.toShop(moshi: Moshi): Shop {

    return Shop(
        id = id,
        partnerId = partnerId,
        partnerPairId = partnerPairId,
        title = title,
        category_title = categoryTitle,
        cashback_percent = if (cashback.isEmpty()) BigDecimal.ZERO else BigDecimal(cashback),
        oldCashback = if (oldCashback.isEmpty()) null else BigDecimal(oldCashback),
        have_actions = haveActions,
        is_top10 = top10,
        logo = logo,
        vip = vip,
        have_gold_actions = gold,
        accept_switips_card = switipsCard,
        accept_qr_code = qrCode,
        is_switplanet = isSwitplanet,
        is_delivery_available = isDeliveryAvailable,
        favourite = favorite,
        conditions = conditions,
        description = description,
        detail_text = detailText,
        is_online = isOnline,
        is_offline = isOffline,
        website = website,
        goto_url = gotoUrl,
        exclusive = exclusive,
        inner_image = innerImage,
        loc = moshi
            .adapter<List<ShopsResponseNM.ShopAddressNM>>(
                Types.newParameterizedType(
                    List::class.java,
                    ShopsResponseNM.ShopAddressNM::class.java
                )
            )
            .fromJson(this.loc)
            .map(ShopsResponseNM.ShopAddressNM::toShopAddress),
        active_ref = activeRef,
        referral_link_ref = referralLinkRef,
        show_url = showUrl,
        cashback_period = cashbackPeriod?.toInt(),
        country_title = countryTitle,
        amount = if (amount.isEmpty()) BigDecimal.ZERO else BigDecimal(amount),
        currency = currency,
        dynamics = dynamics,
        phone_number = phoneNumber,
        countries = moshi
            .adapter<List<Country>>(Types.newParameterizedType(List::class.java, Country::class.java))
            .fromJson(this.countries),
        distance = distance,
        nearestAddress = nearestAddress,
        rating = rating,
        honesty = honesty,
        countMaxCashbackAccrual = countMaxCashbackAccrual.toIntOrNull(),
        percentOrdersCashbackPeriod = percentOrdersCashbackPeriod.toIntOrNull()
    )
}

/**
 * Flattens a network shop into a storage row. Nullable strings become empty and nullable flags
 * become false. BigDecimals are written with toPlainString, so no exponent notation appears and
 * ShopSM.toShop can parse them back with the BigDecimal constructor. A null cashback or amount is
 * written as an empty string and later reads back as ZERO. Addresses are serialized as JSON as
 * they arrive. Countries are first mapped to the domain Country, so the read side decodes them as
 * List<Country>. lastVisit is set to the current time on every call, so each write stamps the
 * moment of conversion.
 */
fun ShopsResponseNM.ShopNM.toStorage(moshi: Moshi): ShopSM {
    return ShopSM(
        id = requireField(id, "id"),
        partnerId = partnerId.orEmpty(),
        partnerPairId = partnerPairId.orEmpty(),
        active = active ?: false,
        title = title.orEmpty(),
        logo = logo.orEmpty(),
        isOnline = is_online() ?: false,
        isOffline = is_offline() ?: false,
        haveActions = have_actions ?: false,
        top10 = is_top10() ?: false,
        favorite = favourite ?: false,
        vip = vip?: false,
        gold = have_gold_actions ?: false,
        isSwitplanet = is_switplanet() ?: false,
        switipsCard = accept_switips_card ?: false,
        qrCode = accept_qr_code ?: false,
        mobileTraffic = mobile_trafic ?: false,
        activeRef = active_ref.orEmpty(),
        referralLinkRef = referral_link_ref.orEmpty(),
        showUrl = show_url.orEmpty(),
        cashback = cashback_percent?.toPlainString().orEmpty(),
        oldCashback = oldCashback?.toPlainString().orEmpty(),
        status = status.orEmpty(),
        categoryId = category_id.orEmpty(),
        categoryTitle = category_title.orEmpty(),
        countryTitle = country_title.orEmpty(),
        detailText = detail_text.orEmpty(),
        description = description.orEmpty(),
        conditions = conditions.orEmpty(),
        loc = moshi
            .adapter<List<ShopsResponseNM.ShopAddressNM>>(
                Types.newParameterizedType(List::class.java, ShopsResponseNM.ShopAddressNM::class.java)
            )
            .toJson(this.loc.orEmpty()),
        lastVisit = System.currentTimeMillis(),
        website = website.orEmpty(),
        gotoUrl = goto_url.orEmpty(),
        views = views?.toLong() ?: 0,
        rating = rating?.toRoundedTenths() ?: 0,
        exclusive = exclusive ?: false,
        innerImage = inner_image.orEmpty(),
        cashbackPeriod = cashback_period?.toLong(),
        amount = amount?.toPlainString().orEmpty(),
        currency = currency.orEmpty(),
        dynamics = dynamics ?: false,
        phoneNumber = phone_number.orEmpty(),
        countries = moshi
            .adapter<List<Country>>(
                Types.newParameterizedType(List::class.java, Country::class.java)
            )
            .toJson(this.countries.orEmpty().map(CountriesNM.CountryDataNM.CountryNM::toDomainModel)),
        distance = distance?.toLong() ?: 0,
        nearestAddress = nearestAddress.orEmpty(),
        honesty = honesty ?: 0,
        countMaxCashbackAccrual = count_max_cashback_accrual?.toString().orEmpty(),
        percentOrdersCashbackPeriod = percent_orders_cashback_period?.toString().orEmpty(),
        isDeliveryAvailable = is_delivery_available() ?: false
    )
}
