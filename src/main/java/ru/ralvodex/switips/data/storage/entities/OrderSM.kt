/*
 * Holds one stored order row for a user: amounts kept as strings with their currency, a domain
 * Order.Status, and threeten order and processing-end dates.
 */
package ru.ralvodex.switips.data.storage.entities

import org.threeten.bp.LocalDateTime
import ru.ralvodex.switips.domain.entities.order.Order

data class OrderSM(
        val userId: String,

        val id: String,
        val shopName: String,
        val orderDate: LocalDateTime,
        val amount: String,
        val cashbackAmount: String,
        val status: Order.Status,
        val currency: String,
        val updatedAt: Long,
        val processEndDate: LocalDateTime
)
