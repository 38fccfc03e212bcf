/*
 * Screen event that carries one chosen month summary as its item.
 */
package ru.ralvodex.switips.ui.balance.balance.details.bymonth

import ru.ralvodex.switips.domain.entities.finance.FinanceMonthSummary

class ChoiceFinanceMonthSummaryStarted(val item: FinanceMonthSummary) : ScreenEvent()
