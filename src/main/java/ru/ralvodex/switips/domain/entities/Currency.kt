/*
 * Currency codes parsed from raw strings by exact, case-sensitive match; "usd" or any unmatched
 * string yields UNKNOWN instead of failing.
 */
package ru.ralvodex.switips.domain.entities

enum class Currency(val rawValue: String) {
    RUB("RUB"),
    USD("USD"),
    EUR("EUR"),
    KZT("KZT"),
    UAH("UAH"),
    BYN("BYN"),
    UNKNOWN("UNKNOWN");

    companion object {
        fun fromRawValue(rawValue: String): Currency {
            return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN
        }
    }
}
