/*
 * Creates the three kinds of page holders that the pager adapter picks between, and prepares the
 * ViewPager2 itself. The data holder gets resources, a boolean flag and four callbacks, each
 * passed the row's partner.
 */
package ru.ralvodex.switips.ui.shops.partnerlist.page

import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromoCount

/**
 * Builds the pager holders; callers cast it to MapPartnerHolderFactory before creating holders.
 */
interface ShopPageHolderFactory {
    fun createErrorHolder(parent: ViewGroup): ShopPageHolder

    fun createLoadingHolder(parent: ViewGroup): ShopPageHolder

    fun createDataHolder(
        parent: ViewGroup,
        resourceReader: ResourceReader,
        showFavorite: Boolean,
        favoriteListener: (PartnerWithPromoCount) -> Unit,
        shopListener: (PartnerWithPromoCount) -> Unit,
        addressListener: (PartnerWithPromoCount) -> Unit,
        promoLoadCountListListener: (PartnerWithPromoCount) -> Unit
    ): ShopPageHolder

    /**
     * The helper calls this in its init, before it attaches the adapter.
     */
    fun setupViewPager(viewPager2: ViewPager2)
}
