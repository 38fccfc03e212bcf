/*
 * Holds a product's details as nullable fields plus a list of offers. Each offer nests its own
 * delivery, price, region and merchant records and reuses the cashback type from SearchProductNM.
 */
package ru.ralvodex.switips.data.network.models.market

/**
 * Every field except offers is nullable, so callers must handle missing values. offers itself is
 * never null but may be empty. attributes holds untyped values that must be cast.
 */
data class ProductDetailsNM(
    val brand: String?,
    val description: String?,
    val ecoProduct: Boolean?,
    val id: String?,
    val image: String?,
    val images: List<String>?,
    val model: String?,
    val mpn: String?,
    val name: String?,
    val attributes: Map<String, Any>?,
    val offers: List<OfferNM>,
    val sku: String?,
    val slug: String?
) {
    /**
     * logo and reviewsCount appear both here and inside merchantMeta. There reviewsCount is an Int
     * rather than a Long.
     */
    data class OfferNM(
        val activationLink: String?,
        val cashback: SearchProductNM.CashbackNM?,
        val delivery: DeliveryNM?,
        val externalMerchantId: String?,
        val id: String?,
        val images: List<String>?,
        val isActive: Boolean?,
        val isHot: Boolean?,
        val logo: String?,
        val merchantId: String?,
        val originalProductLink: String?,
        val price: PriceNM?,
        val productId: String?,
        val providerId: String?,
        val region: RegionNM?,
        val reviewsCount: Long?,
        val merchantMeta: MerchantMetaNM?
    ) {
        data class DeliveryNM(
            val availability: String?,
            val availabilityDate: String?
        )

        /**
         * No rule here links sale or salePercent to amount.
         */
        data class PriceNM(
            val amount: Double?,
            val currency: String?,
            val sale: Double?,
            val salePercent: Double?
        )

        data class RegionNM(
            val address: String?,
            val latitude: Double?,
            val longitude: Double?
        )

        data class MerchantMetaNM(
            val active: Boolean?,
            val logo: String?,
            val name: String?,
            val reviewsCount: Int?
        )
    }
}
