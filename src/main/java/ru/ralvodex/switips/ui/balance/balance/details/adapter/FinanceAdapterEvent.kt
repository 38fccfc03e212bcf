/*
 * Sealed events raised by the finance list adapter; FinanceClick carries the Finance of the
 * clicked row.
 */
package ru.ralvodex.switips.ui.balance.balance.details.adapter

import ru.ralvodex.switips.domain.entities.finance.Finance

sealed class FinanceAdapterEvent {

    data class FinanceClick(val eventItem: Finance) : FinanceAdapterEvent()
}
