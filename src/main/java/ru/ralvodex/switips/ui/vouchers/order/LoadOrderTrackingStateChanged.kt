/*
 * Screen event carrying the order-tracking load state as an LceStateGeneric of Unit and String.
 */
package ru.ralvodex.switips.ui.vouchers.order

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class LoadOrderTrackingStateChanged(
        val state: LceStateGeneric<Unit, String>
) : ScreenEvent()
