/*
 * Carries one shop shown on a map: its partner link, cashback amount, distance, badge flags, and
 * optional address and coordinates.
 */
package ru.ralvodex.switips.domain.entities.shops

import java.math.BigDecimal

data class MapShop(
    val id: String,
    val partnerId: String,
    val title: String,
    val categoryTitle: String,
    val cashback: BigDecimal,
    val distance: Double,
    val hasActions: Boolean,
    val top10: Boolean,
    val exclusive: Boolean,
    val gold: Boolean,
    val logo: String?,
    val favorite: Boolean,
    val dynamics: Boolean,
    val address: String?,
    val lat: Double?,
    val lng: Double?,
    val isSwitplanet: Boolean?
) {
    companion object {
        /**
         * Builds a placeholder shop with id and partnerId "fake", empty texts, zero cashback and
         * distance, and several flags set to true.
         */
        fun createFake(): MapShop {
            return MapShop(
                id = "fake",
                partnerId = "fake",
                title = "",
                categoryTitle = "",
                cashback = BigDecimal.ZERO,
                distance = 0.0,
                hasActions = false,
                top10 = false,
                exclusive = true,
                gold = true,
                logo = "",
                favorite = true,
                dynamics = true,
                address = "",
                lat = Double.MIN_VALUE,
                lng = Double.MIN_VALUE,
                isSwitplanet = false
            )
        }
    }
}
