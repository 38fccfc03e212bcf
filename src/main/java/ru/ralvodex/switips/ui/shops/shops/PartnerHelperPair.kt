/*
 * Keeps two partner helpers, one for a list and one for tiles, in step. Each page, favorite update
 * and error display goes to both of them, and readiness depends on both.
 */
package ru.ralvodex.switips.ui.shops.shops

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromo
import ru.ralvodex.switips.ui.shops.partnerlist.PartnerListHelper

class PartnerHelperPair(
    val partnerListHelper: PartnerListHelper,
    val partnerTileHelper: PartnerListHelper
) {
    fun showPage(page: List<PartnerWithPromo>) {
        partnerListHelper.setPartners(page)
        partnerTileHelper.setPartners(page)
    }

    /**
     * True only when neither helper holds loaded data, so data in one helper alone makes it false.
     */
    fun isReady(): Boolean {
        return partnerListHelper.hasNoLoadedData() && partnerTileHelper.hasNoLoadedData()
    }

    /**
     * Switches both helpers to their error display, with the tile helper first.
     */
    fun clear() {
        partnerTileHelper.showError()
        partnerListHelper.showError()
    }

    fun updateFavoriteState(id: String, newFavoriteState: LceStateGeneric<Boolean, Throwable>) {
        partnerTileHelper.updatePartnerState(id, newFavoriteState)
        partnerListHelper.updatePartnerState(id, newFavoriteState)
    }
}
