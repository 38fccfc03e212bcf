/*
 * One named tracking step; its status and date may be null.
 */
package ru.ralvodex.switips.domain.entities.order

import org.threeten.bp.LocalDateTime

data class OrderTrackingDetails(val name: String, val status: Boolean?, val date: LocalDateTime?)
