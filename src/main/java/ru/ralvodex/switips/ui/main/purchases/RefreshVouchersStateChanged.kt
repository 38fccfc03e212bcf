/*
 * Event carrying the voucher refresh state, typed like ViewState.refreshVouchersState exactly.
 */
package ru.ralvodex.switips.ui.main.purchases

import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric

data class RefreshVouchersStateChanged(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
