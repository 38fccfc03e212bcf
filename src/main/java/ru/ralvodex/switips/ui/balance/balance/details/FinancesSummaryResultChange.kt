/*
 * A screen event that carries a finance summary in a mutable field, which defaults to null.
 */
package ru.ralvodex.switips.ui.balance.balance.details

import ru.ralvodex.switips.domain.entities.finance.FinanceSummary

class FinancesSummaryResultChange(var financesSummary: FinanceSummary? = null) : ScreenEvent()
