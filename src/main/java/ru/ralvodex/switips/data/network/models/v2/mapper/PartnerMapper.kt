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
    // A null country name becomes an empty string. The numeric id is turned into its string form.
    return CountriesNM.CountryDataNM.CountryNM(
            id = id.toString(),
            name = name ?: "",
            code = this.code
    )
}

/**
 * A null shop id stays null.
 */
fun PartnersResponseNM.Data.Partner.Shop.toPartnerAddress(): ShopsResponseNM.ShopAddressNM {
    return ShopsResponseNM.ShopAddressNM(
            id = id?.toInt()?.toLong(),
            lat = lat,
            lng = lng,
            address = address
    )
}

/**
 * The count is the number of partners in this single response.
 */
fun PartnersResponseNM.toShopCountResponseNM(): ShopsCountResponseNM {
    return ShopsCountResponseNM(
            data = ShopsCountResponseNM.Data(
                    partnerCount = data.partners.size
            )
    )
}

/**
 * Fields the partner response does not carry get fixed values: enabled is true, fixed_cashback is
 * zero, and several strings are empty. A missing category makes category_id the string "null".
 * country_name joins names with ", ", so names A and B give "A, B", and a null name adds nothing.
 */
fun PartnersResponseNM.Data.Partner.toShopNM(): ShopsResponseNM.ShopNM {
    return ShopsResponseNM.ShopNM(
            id = id.toString(),
            enabled = true,
            name = name ?: "",
            logo = logo,
            online = online,
            offline = offline,
            have_campaigns = have_campaigns,
            is_top10 = is_top10,
            is_favourite = is_favourite,
            is_switplanet = is_switplanet,
            is_vip = is_vip,
            have_gold_campaigns = have_gold_campaigns,
            is_cobrand_paid = is_cobrand_paid,
            is_qr_scan = is_qr_scan,
            mobile_traffic = mobile_traffic,
            referral_link = referral_link,
            show_url = show_url,
            cashback_percent = cashback_percent,
            fixed_cashback = BigDecimal.ZERO,
            prechargeFlat = "",
            category_id = category?.id.toString(),
            category_name = category?.name,
            country_name = countries?.joinToString { it.name ?: "" },
            description = description ?: "",
            short_description = short_description ?: "",
            condition = condition ?: "",
            addresses = shops?.map { it.toPartnerAddress() },
            www = website,
            referral_scheme = "",
            register_date = creation_date,
            views = views,
            aggregator_rating = aggregator_rating,
            exclusive = exclusive,
            inner_image = inner_image,
            cashback_period = cashback_period,
            cashback_amount = cashback_amount,
            currency = currency,
            dynamics = dynamics,
            action_link = "",
            countries = countries?.map { it.toCountriesNM() },
            distance = (shops?.map { it.distance?.toLongOrNull() }
                    ?.sortedBy { it }
                    ?.firstOrNull() ?: 0L)
                    .toString(),
            actual_address = shops?.filter {
                // Shops whose distance does not parse as a whole number are dropped here. sortedBy
                // puts null keys before every number, so otherwise they would be picked first.
                it.distance?.toLongOrNull() != null
            }?.sortedBy { it.distance?.toLongOrNull() }?.map { it.address }?.firstOrNull() ?: "",
            honesty = honesty
    )
}

/**
 * Base mapper
 */

fun PartnersResponseNM.toShopsResponseNM(): ShopsResponseNM {
    // Each partner maps to exactly one shop, in the same order.
    return ShopsResponseNM(
            shops = data.partners.map { it.toShopNM() }
    )
}
