/*
 * Wraps a partner and its promotion count with the load state of its favourite flag, for the pager
 * rows.
 */
package ru.ralvodex.switips.ui.shops.partnerlist.page

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.UniqueData
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromoCount

data class PartnerWithPromoCountUI(
    val partner: PartnerWithPromoCount,
    val stateFavorite: LceStateGeneric<Boolean, Throwable>
) : UniqueData {
    /**
     * The id comes from the inner partner, so it ignores favourite state.
     */
    override fun getUniqueId(): String = partner.partner.id

    companion object {
        private val EMPTY = PartnerWithPromoCountUI(PartnerWithPromoCount.EMPTY, LceStateGeneric.fresh(false))
    }
}
