/*
 * Describes a withdrawal currency with its fee, added amount and minimum withdrawal as BigDecimal
 * values.
 */
package ru.ralvodex.switips.domain.entities.withdraw

import java.math.BigDecimal
import ru.ralvodex.switips.domain.entities.Currency

data class CurrencyInfo(
    val name: String,
    val iso: Currency,
    val fee: BigDecimal,
    val add: BigDecimal,
    val minWithdraw: BigDecimal
)
