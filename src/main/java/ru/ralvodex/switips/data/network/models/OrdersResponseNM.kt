/*
 * Wraps a nullable order list; every order field is nullable, and status reuses the domain
 * Order.Status type.
 */
package ru.ralvodex.switips.data.network.models

import org.threeten.bp.LocalDateTime
import ru.ralvodex.switips.domain.entities.order.Order

data class OrdersResponseNM(
    val orders: List<OrderNM>?
) {

    data class OrderNM(
        val id: String?,

        val shopName: String?,

        val dateTimeOrder: LocalDateTime?,

        val amount: String?,

        val cashBack: String?,

        val currency: String?,

        val status: Order.Status?,

        val process_end_date: LocalDateTime?
    )
}
