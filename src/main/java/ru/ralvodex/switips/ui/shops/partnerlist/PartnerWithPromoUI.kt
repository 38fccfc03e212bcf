/*
 * Pairs a partner and its promotions with a favorite state for the partner list, identified by the
 * shop's id.
 */
package ru.ralvodex.switips.ui.shops.partnerlist

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.UniqueData
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromo

data class PartnerWithPromoUI(
    val partner: PartnerWithPromo,
    val stateFavorite: LceStateGeneric<Boolean, Throwable>
) : UniqueData {

    override fun getUniqueId(): String = partner.partner.id

    companion object {
        /**
         * Runs once, when the companion is first initialized; it builds an instance from
         * PartnerWithPromo.EMPTY and keeps no reference to it.
         */
        init {
            PartnerWithPromoUI(
                partner = PartnerWithPromo.EMPTY,
                stateFavorite = LceStateGeneric.of(false)
            )
        }
    }
}
