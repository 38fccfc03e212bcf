package ru.ralvodex.switips.ui.balance.balance.details.filter

import ru.ralvodex.switips.domain.entities.finance.FinanceFilter

/**
 * Сообщение с выбранным фильтром
 */
class FinancesResult(val financeFilter: FinanceFilter) : ScreenEvent()
