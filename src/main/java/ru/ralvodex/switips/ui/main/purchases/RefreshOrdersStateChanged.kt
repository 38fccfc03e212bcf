/*
 * Event carrying the order refresh state, typed like ViewState.refreshOrdersState exactly.
 */
package ru.ralvodex.switips.ui.main.purchases

import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric

data class RefreshOrdersStateChanged(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
