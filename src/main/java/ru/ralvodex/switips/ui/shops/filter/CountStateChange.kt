/*
 * Filter screen event carrying an LceStateGeneric parameterized by Unit and String.
 */
package ru.ralvodex.switips.ui.shops.filter

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class CountStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
