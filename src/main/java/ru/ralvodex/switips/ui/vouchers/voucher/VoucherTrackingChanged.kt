/*
 * Screen event that carries a new order tracking value to the voucher screen.
 */
package ru.ralvodex.switips.ui.vouchers.voucher

import ru.ralvodex.switips.domain.entities.order.OrderTracking

data class VoucherTrackingChanged(val orderTracking: OrderTracking) : ScreenEvent()
