/*
 * Promocode event; reduce copies its state's error into the view state.
 */
package ru.ralvodex.switips.ui.promocode.profile.promocodelist

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class LoadPromocodeState(val state: LceStateGeneric<Unit,String>): PromocodeEvent()
