/*
 * Wraps the withdraw model's save progress for the chosen state as a screen event.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.check.state

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class WithdrawStateUpdateSate(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
