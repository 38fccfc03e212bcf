/*
 * Screen event holding an LceStateGeneric with Unit and String type arguments, with equality from
 * that state.
 */
package ru.ralvodex.switips.ui.main

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class RefreshPromotionsStateChanged(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
