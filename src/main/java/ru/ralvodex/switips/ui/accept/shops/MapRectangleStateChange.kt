/*
 * Screen event carrying an LceStateGeneric whose type arguments are Unit and String.
 */
package ru.ralvodex.switips.ui.accept.shops

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class MapRectangleStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
