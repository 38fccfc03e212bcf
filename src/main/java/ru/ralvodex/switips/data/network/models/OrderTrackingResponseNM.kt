/*
 * Nested data classes hold an order tracking reply: a type, an activation time and a list of named
 * steps.
 */
package ru.ralvodex.switips.data.network.models

import org.threeten.bp.LocalDateTime

data class OrderTrackingResponseNM(
    val data: OrderTrackingDataNM?
) {
    data class OrderTrackingDataNM(
        val order_tracking: OrdersTrackingNM?
    ) {
        data class OrdersTrackingNM(
            val type: String?,
            val tp_active_at: LocalDateTime?,
            val details: List<OrderTrackingDetailsNM>?
        ) {
            /**
             * Each step carries a name, a done flag and a LocalDateTime, all of which may be null.
             */
            data class OrderTrackingDetailsNM(
                val name: String?,
                val status: Boolean?,
                val date: LocalDateTime?
            )
        }
    }
}
