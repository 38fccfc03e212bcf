/*
 * Screen event that carries the load state of the month summaries.
 */
package ru.ralvodex.switips.ui.balance.balance.details.bymonth

import ru.ralvodex.base.domain.entities.LceStateGeneric

class RefreshFinancesMonthSummaryState(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
