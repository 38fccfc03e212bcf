/*
 * Screen event wrapping an LceStateGeneric parameterized by Unit and String.
 */
package ru.ralvodex.switips.ui.shops.filter

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class RefreshLocationState(val state: LceStateGeneric<Unit, String>): ScreenEvent()
