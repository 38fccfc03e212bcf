/*
 * Builds the map page's holders: an empty-bind holder on the error layout, an empty-bind holder on
 * the second loading layout, and a data holder on the second item layout. The data holder gets the
 * resource reader and the shop, promo-count and address callbacks.
 */
package ru.ralvodex.switips.ui.shops.partnerlist.map

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromoCount
import ru.ralvodex.switips.ui.shops.R
import ru.ralvodex.switips.ui.shops.partnerlist.page.ShopPageHolder
import ru.ralvodex.switips.ui.shops.partnerlist.page.ShopPageHolderFactory

class MapPartnerHolderFactory : ShopPageHolderFactory {


    override fun createErrorHolder(parent: ViewGroup): ShopPageHolder {
        val layout = LayoutInflater.from(parent.context)
                .inflate(R.layout.partner_list_error_item, parent, false)

        return MapPartnerErrorHolder(layout)
    }

    /**
     * This uses the second loading layout, not the one the list factory inflates.
     */
    override fun createLoadingHolder(parent: ViewGroup): ShopPageHolder {
        val layout = LayoutInflater.from(parent.context)
                .inflate(R.layout.partner_list_loading_item2, parent, false)

        return MapPartnerLoadHolder(layout)
    }

    override fun createDataHolder(
            parent: ViewGroup,
            resourceReader: ResourceReader,
            showFavorite: Boolean,
            favoriteListener: (PartnerWithPromoCount) -> Unit,
            shopListener: (PartnerWithPromoCount) -> Unit,
            addressListener: (PartnerWithPromoCount) -> Unit,
            promoLoadCountListListener: (PartnerWithPromoCount) -> Unit

    ): ShopPageHolder {
        val layout = LayoutInflater.from(parent.context)
                .inflate(R.layout.partner_list_item2, parent, false)
        // The arguments follow the data holder's constructor, not this method's parameters, so
        // promo-count comes before address.
        return MapPartnerDataHolder(layout, resourceReader,  shopListener, promoLoadCountListListener, addressListener)
    }

    /**
     * The body is empty, so the pager keeps whatever configuration the caller gave it.
     */
    override fun setupViewPager(viewPager2: ViewPager2) {

    }


}
