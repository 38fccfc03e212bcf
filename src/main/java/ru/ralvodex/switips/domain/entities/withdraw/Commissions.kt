/*
 * Groups one commission string and one percent string for each of the four withdrawal methods.
 */
package ru.ralvodex.switips.domain.entities.withdraw

data class Commissions(
    val qiwi: Commission,
    val card: Commission,
    val yandex: Commission,
    val ePayment: Commission
) {
    data class Commission(
        val commission: String,
        val percent: String
    )
}
