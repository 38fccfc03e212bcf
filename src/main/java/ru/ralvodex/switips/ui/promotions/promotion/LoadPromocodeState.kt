/*
 * Wraps a load state, of which reduce copies only the error into the view state.
 */
package ru.ralvodex.switips.ui.promotions.promotion

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class LoadPromocodeState(
    val state: LceStateGeneric<Unit, String>
) : PromocodeEvent()
