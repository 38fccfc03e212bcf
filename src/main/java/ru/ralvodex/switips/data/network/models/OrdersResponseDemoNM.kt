/*
 * Holds a demo list of orders and copies it into OrdersResponseNM by passing each order's fields
 * by position into OrderNM.
 */
package ru.ralvodex.switips.data.network.models

import org.threeten.bp.LocalDateTime
import ru.ralvodex.switips.domain.entities.order.Order

data class OrdersResponseDemoNM(
    val orders: List<OrderDemoNM>?
) {
    data class OrderDemoNM(
        val id: String?,
        val shop_name: String?,
        val date_time_order: LocalDateTime?,
        val amount: String?,
        val cash_back: String?,
        val currency: String?,
        val status: Order.Status?,
        val process_end_date: LocalDateTime?
    )

    /**
     * A null orders list stays null rather than becoming empty. The arguments are positional, so
     * reordering them can silently swap fields that share a type.
     */
    fun toOrdersResponseNM() = OrdersResponseNM(orders?.map {
        OrdersResponseNM.OrderNM(
            it.id,
            it.shop_name,
            it.date_time_order,
            it.amount,
            it.cash_back,
            it.currency,
            it.status,
            it.process_end_date
        )
    })
}
