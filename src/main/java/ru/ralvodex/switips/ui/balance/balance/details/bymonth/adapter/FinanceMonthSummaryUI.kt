/*
 * Wraps a domain month summary for the paging list and gives it an identity and value equality.
 * The unique id is the summary date as a string, so two summaries with the same date share an id.
 * equals and hashCode, by contrast, compare the whole summary.
 */
package ru.ralvodex.switips.ui.balance.balance.details.bymonth.adapter

import ru.ralvodex.switips.domain.entities.UniqueData
import ru.ralvodex.switips.domain.entities.finance.FinanceMonthSummary

class FinanceMonthSummaryUI(
    val financeMonthSummary: FinanceMonthSummary
) : UniqueData {
    companion object {
        private val EMPTY = FinanceMonthSummaryUI(
            financeMonthSummary = FinanceMonthSummary.EMPTY
        )

        /**
         * Every call returns the same shared instance rather than building a new wrapper.
         */
        fun getEmpty(): FinanceMonthSummaryUI = EMPTY
    }

    override fun getUniqueId(): String {
        return financeMonthSummary.date.toString()
    }

    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is FinanceMonthSummaryUI && financeMonthSummary == other.financeMonthSummary
    }

    override fun hashCode(): Int {
        return financeMonthSummary.hashCode()
    }

    override fun toString(): String {
        return "FinanceMonthSummaryUI(" +
                "financeMonthSummary=$financeMonthSummary" +
                ")"
    }
}
