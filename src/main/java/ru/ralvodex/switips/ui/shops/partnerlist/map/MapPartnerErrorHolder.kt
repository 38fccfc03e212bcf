/*
 * Holder for map page cards whose bind does nothing, so the card shows only the error layout the
 * factory inflated for it.
 */
package ru.ralvodex.switips.ui.shops.partnerlist.map

import android.view.View
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder
import ru.ralvodex.switips.ui.shops.partnerlist.page.PartnerWithPromoCountUI
import ru.ralvodex.switips.ui.shops.partnerlist.page.ShopPageHolder

class MapPartnerErrorHolder(view: View) : ShopPageHolder(view) {

    override fun bind(item: BindingViewHolder.Item<PartnerWithPromoCountUI>) {

    }

}
