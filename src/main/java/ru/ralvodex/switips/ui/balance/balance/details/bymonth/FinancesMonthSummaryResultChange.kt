/*
 * Screen event that carries a new non-null list of month summaries.
 */
package ru.ralvodex.switips.ui.balance.balance.details.bymonth

import ru.ralvodex.switips.domain.entities.finance.FinanceMonthSummary

class FinancesMonthSummaryResultChange(val financesMonthSummary: List<FinanceMonthSummary>) : ScreenEvent()
