/*
 * Screen event that wraps a load state whose error side is a String.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.check.city

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class CitiesStateChanges(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
