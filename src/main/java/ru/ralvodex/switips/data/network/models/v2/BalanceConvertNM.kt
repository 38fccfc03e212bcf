/*
 * Builds a balance conversion request from a domain currency pair and an amount string;
 * onlyCalculation defaults to true.
 */
package ru.ralvodex.switips.data.network.models.v2

import java.math.BigDecimal

import ru.ralvodex.switips.domain.entities.converter.ConverterFromTo

data class BalanceConvertNM(
    val accountFrom: String,
    val accountTo: String,
    val amount: BigDecimal,
    val onlyCalculation: Boolean = true
){
    companion object {
        fun fromDomain(amount: String?, converterFromTo: ConverterFromTo, onlyCalculation: Boolean):BalanceConvertNM{
            // A null or empty amount becomes zero; other text is parsed by BigDecimal, so "12.5"
            // parses and "abc" throws NumberFormatException.
            val amountBD = if (amount.isNullOrEmpty()) BigDecimal.ZERO else BigDecimal(amount)
            // A missing currency on either side falls back to RUB.
            val from = converterFromTo.fromCurrency ?: "RUB"
            val to = converterFromTo.toCurrency ?: "RUB"
            return BalanceConvertNM(from, to, amountBD, onlyCalculation)
        }
    }
}
