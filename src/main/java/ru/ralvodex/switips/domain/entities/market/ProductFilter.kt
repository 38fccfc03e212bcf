/*
 * Describes product listing search criteria; a default-constructed filter orders by popularity and
 * sets no name search, price bounds, or eco, sale or image flags.
 */
package ru.ralvodex.switips.domain.entities.market

import java.math.BigDecimal

data class ProductFilter(
    val order: Order = Order.BY_POPULARITY,

    val searchByName: String? = null,

    val minSum: BigDecimal? = null, val maxSum: BigDecimal? = null,

    val onlyEco: Boolean? = null, val onlySale: Boolean? = null, val onlyWithImage: Boolean? = null,
) {
    enum class Order {
        NO_ORDER,
        BY_PRICE_ASCENDING,
        BY_PRICE_DESCENDING,
        BY_POPULARITY,
        BY_CASHBACK,
        SALE,
        SEARCH_FREQUENCY,
        CLICK_FREQUENCY
    }
}
