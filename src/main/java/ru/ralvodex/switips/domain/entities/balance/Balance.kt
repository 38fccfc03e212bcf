/*
 * Holds balance amounts as strings together with a currency name, plus a factory for an all-zero
 * balance.
 */
package ru.ralvodex.switips.domain.entities.balance

import ru.ralvodex.switips.domain.entities.converter.CurrencyData

data class Balance(
    val available: String,
    val awaiting: String,
    val rejected: String,
    val approved: String,
    val currency: String,
    val minimumAmount: String
) {
    companion object {
        /**
         * Sets every amount and the minimum to "0" and keeps only the currency's name.
         */
        fun ofCurrency(currency: CurrencyData): Balance {
            return Balance(
                "0",
                "0",
                "0",
                "0",
                currency.name,
                "0"
            )
        }
    }
}
