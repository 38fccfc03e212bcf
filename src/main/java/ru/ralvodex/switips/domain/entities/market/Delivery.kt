package ru.ralvodex.switips.domain.entities.market

/**
 * Describes extended product delivery info
 */
data class Delivery(
    val availability: String?,
    val availabilityDate: String?
)
