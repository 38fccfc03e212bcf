/*
 * Screen event carrying the loading state of a location list, with String errors.
 */
package ru.ralvodex.switips.ui.location

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.location.Location

data class Countries(val state: LceStateGeneric<List<Location>, String>): ScreenEvent()
