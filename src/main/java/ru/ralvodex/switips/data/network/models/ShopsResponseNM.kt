/*
 * Models a response holding a list of shops, each with flags, cashback figures, texts, a creation
 * time and addresses; every property is nullable, so readers check each one for null before use.
 */
package ru.ralvodex.switips.data.network.models

import java.math.BigDecimal
import org.threeten.bp.LocalDateTime

/**
 * A null list and an empty list are separate cases that callers tell apart.
 */
data class ShopsResponseNM(
    val shops: List<ShopNM>?
) {
    /**
     * As a data class, equality and copy cover every constructor property; cashback_percent,
     * oldCashback and amount use BigDecimal for exact decimals, while rating is a Double.
     */
    data class ShopNM(
        val id: String?,
        val active: Boolean?,
        val title: String?,
        val logo: String?,
        val is_online: Boolean?,
        val is_offline: Boolean?,
        val have_actions: Boolean?,
        val is_top10: Boolean?,
        val favourite: Boolean?,
        val is_switplanet: Boolean?,
        val vip: Boolean?,
        val have_gold_actions: Boolean?,
        val accept_switips_card: Boolean?,
        val accept_qr_code: Boolean?,
        val mobile_trafic: Boolean?,
        val active_ref: String?,
        val show_url: String?,
        val cashback_percent: BigDecimal?,
        val oldCashback: BigDecimal?,
        val status: String?,
        val category_id: String?,
        val category_title: String?,
        val country_title: String?,
        val detail_text: String?,
        val description: String?,
        val conditions: String?,
        val loc: List<ShopAddressNM>?,
        val website: String?,
        val goto_url: String?,
        val created_at: LocalDateTime?,
        val views: Int?,
        val rating: Double?,
        val exclusive: Boolean?,
        val inner_image: String?,
        val cashback_period: Int?,
        val amount: BigDecimal?,
        val currency: String?,
        val dynamics: Boolean?,
        val phone_number: String?,
        val countries: List<CountriesNM.CountryDataNM.CountryNM>?,
        val distance: String?,
        val nearestAddress: String?,
        val honesty: Int?
    )

    /**
     * Latitude and longitude are separate nullable Doubles, so an entry may have an address text
     * but no usable position.
     */
    data class ShopAddressNM(
        val id: Long?,
        val lat: Double?,
        val long: Double?,
        val address: String?
    )
}
