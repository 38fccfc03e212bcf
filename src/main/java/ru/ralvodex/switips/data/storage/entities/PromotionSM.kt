/*
 * Holds one stored promotion for a shop, with title, logo, promocode, links, expiry date, an
 * updatedAt stamp kept as a Long, and active, new and gold flags.
 */
package ru.ralvodex.switips.data.storage.entities

import org.threeten.bp.LocalDateTime

data class PromotionSM(
    val id: String,
    val active: Boolean,
    val title: String,
    val logo: String,
    val extraBenefits: String,
    val allShopActionsLink: String,
    val activeRef: String,
    val expiryDate: LocalDateTime,
    val detailText: String,
    val updatedAt: Long,
    val promocode: String,
    val shopId: String,
    val shopName: String,
    val isNew: Boolean,
    val gold: Boolean,
    val typeActions: Int
)
