/*
 * Pairs an order with a voucher so both can be handled as one item. The order counts as present
 * unless it equals the Order.empty sentinel by value, and the date is taken from whichever side is
 * present.
 */
package ru.ralvodex.switips.domain.entities.main

import org.threeten.bp.LocalDateTime
import ru.ralvodex.switips.domain.entities.order.Order
import ru.ralvodex.switips.domain.entities.voucher.Voucher

class OrderOrVoucher(val order: Order, val voucher: Voucher) {
    val hasOrder: Boolean
        get() = order != Order.empty
    /**
     * Falls back to the voucher's date only when the order matches Order.empty field by field.
     */
    val date: LocalDateTime
        get() = if (hasOrder) order.orderDate else voucher.orderDate

    override fun equals(other: Any?): Boolean {
        return this === other || other is OrderOrVoucher &&
                order == other.order && voucher == other.voucher
    }

    override fun hashCode(): Int {
        var result = order.hashCode()
        result = 31 * result + voucher.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderOrVoucher(order=$order, voucher=$voucher)"
    }
}
