/*
 * Holds the domain model of a shop, with cashback terms, flags, links, images, addresses,
 * countries and location data such as distance and nearest address. It implements UniqueData
 * through its id, and the companion supplies EMPTY, an instance with blank strings, zero amounts
 * and false flags.
 */
package ru.ralvodex.switips.domain.entities.shops

import java.math.BigDecimal
import ru.ralvodex.switips.domain.entities.UniqueData
import ru.ralvodex.switips.domain.entities.shops.country.Country

data class Shop(
    val id: String,
    val title: String,
    val categoryTitle: String,
    val cashbackPercent: BigDecimal,
    val oldCashback: BigDecimal?,
    val hasActions: Boolean,
    val top10: Boolean,
    val logo: String?,
    val vip: Boolean,
    val gold: Boolean,
    val switipsCard: Boolean,
    val qrCode: Boolean,
    val isSwitplanet: Boolean?,
    val favorite: Boolean,
    val conditions: String,
    val description: String,
    val details: String,
    val isOnline: Boolean,
    val isOffline: Boolean,
    val website: String,
    val gotoUrl: String,
    val exclusive: Boolean,
    val innerImage: String,
    val addresses: List<Address>,
    val activeRef: String,
    val showUrl: String,
    val cashbackPeriod: Int?,
    val countryTitle: String?,
    val amount: BigDecimal,
    val currency: String,
    val dynamics: Boolean,
    val phoneNumber: String,
    val countries: List<Country>?,
    val distance: Double,
    val nearestAddress: String,
    val rating: Long,
    val honesty: Int
) : UniqueData {
    /**
     * Returns id as the unique key, so no other field takes part in it.
     */
    override fun getUniqueId(): String = id

    /**
     * Id, latitude and longitude may be null; only the address text is required.
     */
    data class Address(
        val id: Long?,
        val lat: Double?,
        val long: Double?,
        val address: String
    )

    companion object {
        /**
         * Arguments are positional in declaration order, so adding or reordering a Shop field
         * means editing this list; currency is RUB and countries is an empty list rather than
         * null.
         */
        val EMPTY = Shop(
            "", "", "",
            BigDecimal.ZERO, BigDecimal.ZERO, false, false, "",
            false, false, false, false, false,
            false, "", "", "", false, false,
            "", "", false, "", listOf(), "", "",
            null, "", BigDecimal.ZERO, "RUB", false, "",
            emptyList(), 0.0, "", 0, 0
        )
    }
}
