/*
 * Describes one shop promotion and supplies its id as the unique key required by UniqueData. The
 * companion holds a blank placeholder instance.
 */
package ru.ralvodex.switips.domain.entities.shops.promotions

import org.threeten.bp.LocalDateTime
import ru.ralvodex.switips.domain.entities.UniqueData

data class Promotion (
    val id: String,
    val title: String,
    val logo: String,
    val expiryDate: LocalDateTime?,
    val activeRef: String,
    val shopId: String,
    val promocode: String,
    val details: String,
    val extraBenefits: String,
    val shopName: String,
    val isNew: Boolean,
    val isGold: Boolean,
    val typeActions: Int
): UniqueData {
    override fun getUniqueId(): String {
        return id
    }

    companion object {
        /**
         * Placeholder with empty strings, a LocalDateTime.MIN expiry and both flags false.
         * neutralPromotion returns this same shared instance.
         */
        val EMPTY = Promotion("", "", "", LocalDateTime.MIN,
            "", "", "", "", "", "",
            isNew = false, isGold = false, typeActions = 0
        )

        fun neutralPromotion() = EMPTY
    }
}
