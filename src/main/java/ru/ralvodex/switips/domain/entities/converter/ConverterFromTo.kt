/*
 * Pairs a source and a target currency code; DEFAULT uses RUB for both.
 */
package ru.ralvodex.switips.domain.entities.converter

data class ConverterFromTo(val fromCurrency: String, val toCurrency: String) {
	companion object {
		val DEFAULT = ConverterFromTo("RUB", "RUB")
	}
}
