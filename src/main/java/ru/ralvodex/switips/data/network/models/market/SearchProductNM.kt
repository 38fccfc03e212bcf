/*
 * Holds one product entry from a market search as a plain data class with value equality. Every
 * property is nullable, so code reading it must handle absent values, including the nested
 * cashback objects and the region list.
 */
package ru.ralvodex.switips.data.network.models.market

data class SearchProductNM (
    val active: Boolean?,
    val bestSale: Double?,
    val bestSalePercent: Float?,
    val brand: String?,
    val cashback: CashbackNM?,
    val cashbackFixed: CashbackFixedNM?,
    val currency: String?,
    val ecoProduct: Boolean?,
    val id: String?,
    val image: String?,
    val model: String?,
    val name: String?,
    val priceMax: Double?,
    val priceMin: Double?,
    val productSlug: String?,
    val rating: Float?,
    val region: List<String>?,
    val totalOffers: Int?,
    val totalReviews: Int?
) {

    /**
     * Both cashback classes store classic, gold and silver amounts as strings with the same shape,
     * but as separate types, so one cannot be passed where the other is expected.
     */
    data class CashbackFixedNM (
        val classic: String?,
        val gold: String?,
        val silver: String?
    )

    data class CashbackNM (
        val classic: String?,
        val gold: String?,
        val silver: String?
    )
}
