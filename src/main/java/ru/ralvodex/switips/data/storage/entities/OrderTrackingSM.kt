/*
 * Groups an order's tracking type and activation time with a nullable list of detail steps.
 */
package ru.ralvodex.switips.data.storage.entities

import org.threeten.bp.LocalDateTime

data class OrderTrackingSM(
    val orderId: Int,
    val type: String,
    val tpActiveAt: LocalDateTime,
    val details: List<OrderTrackingDetailsSM>?
)
