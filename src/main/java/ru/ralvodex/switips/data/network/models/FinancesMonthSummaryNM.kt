/*
 * Wraps a list of per-month finance records in two nested layers; each record pairs a month
 * timestamp with payment and calculation amounts stored as BigDecimal.
 */
package ru.ralvodex.switips.data.network.models

import java.math.BigDecimal

import org.threeten.bp.LocalDateTime

data class FinancesMonthSummaryNM(
        val data: FinancesMonthSummaryDataNM
) {
    data class FinancesMonthSummaryDataNM(
            val finances_month_summary: List<FinanceMonthSummaryNM>
    ) {
        data class FinanceMonthSummaryNM(
                val month: LocalDateTime,
                val payment: BigDecimal,
                val calculation: BigDecimal
        )
    }
}
