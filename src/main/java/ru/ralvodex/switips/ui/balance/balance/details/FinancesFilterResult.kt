/*
 * A screen event that delivers a chosen FinanceFilter into the details screen's event stream.
 */
package ru.ralvodex.switips.ui.balance.balance.details

import ru.ralvodex.switips.domain.entities.finance.FinanceFilter

class FinancesFilterResult(val financeFilter: FinanceFilter) : ScreenEvent()
