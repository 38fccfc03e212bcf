/*
 * ScreenEvent wrapping an LCE state with Unit content and String errors.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.country

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class CountriesStateChanges(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
