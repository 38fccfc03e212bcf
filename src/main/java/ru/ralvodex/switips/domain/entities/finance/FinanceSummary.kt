/*
 * Groups payment, calculation and balance totals for one currency; no relation between the totals
 * is enforced.
 */
package ru.ralvodex.switips.domain.entities.finance

import java.math.BigDecimal
import ru.ralvodex.switips.domain.entities.Currency

data class FinanceSummary(
    val payment: BigDecimal,
    val calculation: BigDecimal,
    val balance: BigDecimal,
    val currency: Currency
)
