package ru.ralvodex.switips.domain.entities.market

/**
 * Offer related to product
 */
data class Offer(
    val activationLink: String?,
    val cashback: Cashback?,
    val delivery: Delivery?,
    val externalMerchantId: String?,
    val id: String?,
    val images: List<String>?,
    val isActive: Boolean?,
    val isHot: Boolean?,
    val logo: String?,
    val merchantId: String?,
    val originalProductLink: String?,
    val price: Price?,
    val productId: String?,
    val providerId: String?,
    val region: Region?,
    val reviewsCount: Long?,
    val merchantMeta: MerchantMeta?
)
