package ru.ralvodex.switips.domain.entities.market

/**
 * Describes merchant metadata
 */
class MerchantMeta(
    active: Boolean?,
    logo: String?,
    val name: String?,
    reviewsCount: Int?
)
