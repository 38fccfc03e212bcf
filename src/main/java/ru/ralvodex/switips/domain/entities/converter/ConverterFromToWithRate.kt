/*
 * Carries both amounts, both accounts and the rate of one conversion; onlyCalculation may be null.
 */
package ru.ralvodex.switips.domain.entities.converter

import java.math.BigDecimal

data class ConverterFromToWithRate(

		val srcAmount: BigDecimal,
		val dstAmount: BigDecimal,

		val srcAccount: String,
		val dstAccount: String,

		val rate: BigDecimal,

		val onlyCalculation: Boolean?
)
