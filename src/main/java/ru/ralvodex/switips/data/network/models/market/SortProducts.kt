/*
 * Lists eight product sort options, covering none, price, popularity, cashback, sale and frequency
 * orders.
 */
package ru.ralvodex.switips.data.network.models.market

enum class SortProducts {
    NONE,
    PRICE_DESC,
    PRICE_ASC,
    POPULARITY,
    CASHBACK,
    SALE,
    SEARCH_FREQ,
    CLICKS_FREQ
}
