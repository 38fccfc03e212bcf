package ru.ralvodex.switips.ui.balance.withdraw.inapp.types

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Reports the state of the current-type request as an event.
 */
data class WithdrawTypeCurrentStateChanges(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
