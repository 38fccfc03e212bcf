/*
 * Screen event that wraps an LceStateGeneric with Unit and String type arguments.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.country

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class WithdrawCountryUpdateSate(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
