/*
 * Carries a withdrawal request with amount, method and currency as strings, plus a list of named
 * property values.
 */
package ru.ralvodex.switips.domain.entities.withdraw

data class Transfer(
    val amount: String,
    val method: String,
    val properties: List<Property>,
    val currency: String
) {
    data class Property(
        val name: String,
        val value: String
    )
}
