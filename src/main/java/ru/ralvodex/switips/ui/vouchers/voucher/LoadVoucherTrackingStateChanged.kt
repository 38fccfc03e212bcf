/*
 * Event that carries the tracking load progress, with the error already turned into a display
 * string.
 */
package ru.ralvodex.switips.ui.vouchers.voucher

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class LoadVoucherTrackingStateChanged(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
