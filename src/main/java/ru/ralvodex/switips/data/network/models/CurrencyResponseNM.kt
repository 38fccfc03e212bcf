/*
 * Carries one named currency type and the names of its enum values, reached through data, then
 * __type; no field here is nullable.
 */
package ru.ralvodex.switips.data.network.models

data class CurrencyResponseNM(
    val data: Type
) {
    data class Type(
        val __type: Currency
    ) {
        data class Currency(
            val name: String,
            val enumValues: List<CurrencyType>
        ) {
            data class CurrencyType(
                val name: String
            )
        }
    }
}
