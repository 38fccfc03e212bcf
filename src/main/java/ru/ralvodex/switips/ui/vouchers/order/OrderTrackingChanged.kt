/*
 * Screen event carrying a new OrderTracking; equality and hash code come only from that value, so
 * events with equal tracking data compare equal.
 */
package ru.ralvodex.switips.ui.vouchers.order

import ru.ralvodex.switips.domain.entities.order.OrderTracking

class OrderTrackingChanged(val orderTracking: OrderTracking) : ScreenEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderTrackingChanged) return false

        if (orderTracking != other.orderTracking) return false

        return true
    }

    override fun hashCode(): Int {
        return orderTracking.hashCode()
    }

    override fun toString(): String {
        return "OrderTrackingChanged(orderTracking=$orderTracking)"
    }
}
