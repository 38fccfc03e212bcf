/*
 * Converts a v2 partners response into the older shop, shop-count, address and country network
 * models. toShopsResponseNM runs toShopNM on each partner, and toShopNM maps that partner's nested
 * countries with toCountriesNM and its shops with toPartnerAddress. toShopCountResponseNM only
 * counts partners. The functions keep no state, so they can be called in any order.
 */
package ru.ralvodex.switips.data.network.models.v2.mapper

import java.math.BigDecimal

import ru.ralvodex.switips.data.network.models.CountriesNM
import ru.ralvodex.switips.data.network.models.ShopsCountResponseNM
import ru.ralvodex.switips.data.network.models.ShopsResponseNM
import ru.ralvodex.switips.data.network.models.v2.PartnersResponseNM

/**
 * Extension functions which map incoming to outcoming models
 */

fun PartnersResponseNM.Data.Partner.Country.toCountriesNM(): CountriesNM.CountryDataNM.CountryNM {
    // Coordinates are always null here, and a missing name becomes an empty string so the result
    // never has a null name.
    return CountriesNM.CountryDataNM.CountryNM(
            id = id.toString(),
            name = name ?: "",
            lat = null,
            lng = null,
            code = this.code
    )
}

fun PartnersResponseNM.Data.Partner.Shop.toPartnerAddress(): ShopsResponseNM.ShopAddressNM {
    // The id goes through toInt before toLong, and the safe calls keep a null id as a null id.
    return ShopsResponseNM.ShopAddressNM(
            id = id?.toInt()?.toLong(),
            lat = lat,
            long = lng,
            address = address
    )
}

fun PartnersResponseNM.toShopCountResponseNM(): ShopsCountResponseNM {
    // The count is the size of the partner list in this response, so an empty list gives 0.
    return ShopsCountResponseNM(
            data = ShopsCountResponseNM.Data(
                    shops_count = data.partners.size
            )
    )
}

/**
 * Fields the partner response does not carry get fixed values: active is true, oldCashback is
 * zero, and several strings are empty. A missing category makes category_id the string "null".
 * country_title joins names with ", ", so names A and B give "A, B", and a null name adds nothing.
 */
fun PartnersResponseNM.Data.Partner.toShopNM(): ShopsResponseNM.ShopNM {
    // distance parses each shop distance to Long, drops the ones that fail, and takes the
    // smallest. For example "120", "abc" and "45" give "45", and null shops or no parsable
    // distance give "0".
    return ShopsResponseNM.ShopNM(
            id = id.toString(),
            active = true,
            title = name ?: "",
            logo = logo,
            is_online = online,
            is_offline = offline,
            have_actions = have_campaigns,
            is_top10 = is_top10,
            favourite = is_favourite,
            is_switplanet = is_switplanet,
            vip = is_vip,
            have_gold_actions = have_gold_campaigns,
            accept_switips_card = is_cobrand_paid,
            accept_qr_code = is_qr_scan,
            mobile_trafic = mobile_traffic,
            active_ref = referral_link,
            show_url = show_url,
            cashback_percent = cashback_percent,
            oldCashback = BigDecimal.ZERO,
            status = "",
            category_id = category?.id.toString(),
            category_title = category?.name,
            country_title = countries?.joinToString { it.name ?: "" },
            description = description ?: "",
            detail_text = short_description ?: "",
            conditions = condition ?: "",
            loc = shops?.map { it.toPartnerAddress() },
            website = website,
            goto_url = "",
            created_at = creation_date,
            views = views,
            rating = aggregator_rating,
            exclusive = exclusive,
            inner_image = inner_image,
            cashback_period = cashback_period,
            amount = cashback_amount,
            currency = currency,
            dynamics = dynamics,
            phone_number = "",
            countries = countries?.map { it.toCountriesNM() },
            distance = (shops?.mapNotNull { it.distance?.toLongOrNull() }
                    ?.sortedBy { it }
                    ?.firstOrNull() ?: 0L)
                    .toString(),
            nearestAddress = shops?.filter {
                // Only shops with a parsable distance are kept, sorted ascending, and the first
                // address is taken. For "120" and "45" that is the address of the "45" shop, and a
                // null address or no match gives "".
                it.distance?.toLongOrNull() != null
            }?.sortedBy { it.distance?.toLongOrNull() }?.map { it.address }?.firstOrNull() ?: "",
            honesty = honesty
    )
}

/**
 * Base mapper
 */

fun PartnersResponseNM.toShopsResponseNM(): ShopsResponseNM {
    // Partners keep their response order, and each one becomes one ShopNM.
    return ShopsResponseNM(
            shops = data.partners.map { it.toShopNM() }
    )
}
