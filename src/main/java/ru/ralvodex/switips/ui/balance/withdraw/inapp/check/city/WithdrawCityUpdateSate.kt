/*
 * Wraps a generic LCE state, typed with Unit and String, as a screen event.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.check.city

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class WithdrawCityUpdateSate(
  val state: LceStateGeneric<Unit, String>
) : ScreenEvent()
