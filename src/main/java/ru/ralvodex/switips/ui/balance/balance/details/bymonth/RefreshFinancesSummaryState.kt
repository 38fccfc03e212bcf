/*
 * Screen event that carries the load state of the overall finance summary.
 */
package ru.ralvodex.switips.ui.balance.balance.details.bymonth

import ru.ralvodex.base.domain.entities.LceStateGeneric

class RefreshFinancesSummaryState(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
