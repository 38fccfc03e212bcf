/*
 * Defines the events the month summary adapter emits; its one event carries the clicked month
 * summary.
 */
package ru.ralvodex.switips.ui.balance.balance.details.bymonth.adapter

import ru.ralvodex.switips.domain.entities.finance.FinanceMonthSummary

sealed class FinanceMonthSummaryAdapterEvent {
    data class FinanceMonthSummaryClick(val eventItem: FinanceMonthSummary) : FinanceMonthSummaryAdapterEvent()
}
