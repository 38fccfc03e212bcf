/*
 * Screen event reporting refresh progress as an LCE state with a String error.
 */
package ru.ralvodex.switips.ui.shops.country

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class CountriesRefreshStateChanged(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
