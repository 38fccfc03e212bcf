/*
 * Screen event that delivers a finance filter as a filtering result.
 */
package ru.ralvodex.switips.ui.balance.balance.details.bymonth

import ru.ralvodex.switips.domain.entities.finance.FinanceFilter

class FinancesFilterResult(val financeFilter: FinanceFilter) : ScreenEvent()
