/*
 * Holds a tracking type, its activation time and optional detail steps.
 */
package ru.ralvodex.switips.domain.entities.order

import org.threeten.bp.LocalDateTime

data class OrderTracking(
    val type: String,
    val tpActiveAt: LocalDateTime,
    val details: List<OrderTrackingDetails>?
)
