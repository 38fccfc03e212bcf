package ru.ralvodex.switips.domain.entities.market

import java.math.BigDecimal

/**
 * Describes extended product price info
 */
data class Price(
    val amount: BigDecimal?,
    val currency: String?,
    val sale: BigDecimal?,
    val salePercent: Double?
)
