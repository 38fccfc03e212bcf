/*
 * Screen event that carries one non-null finance summary as its result.
 */
package ru.ralvodex.switips.ui.balance.balance.details.bymonth

import ru.ralvodex.switips.domain.entities.finance.FinanceSummary

class FinancesSummaryResultChange(val financesSummary: FinanceSummary) : ScreenEvent()
