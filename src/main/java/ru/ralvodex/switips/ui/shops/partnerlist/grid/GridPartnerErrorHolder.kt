/*
 * Grid holder for a failed row; its bind leaves the inflated layout untouched, so no item data
 * ever reaches this view.
 */
package ru.ralvodex.switips.ui.shops.partnerlist.grid

import android.view.View

import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder
import ru.ralvodex.switips.ui.shops.partnerlist.PartnerHolder
import ru.ralvodex.switips.ui.shops.partnerlist.PartnerWithPromoUI

class GridPartnerErrorHolder(
    view: View,
) : PartnerHolder(view) {

    override fun bind(item: BindingViewHolder.Item<PartnerWithPromoUI>) {
        // do nothing
    }
}
