/*
 * Holder for list rows whose bind does nothing, so the row shows only the layout it was inflated
 * with, here the error item.
 */
package ru.ralvodex.switips.ui.shops.partnerlist.list

import android.view.View
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder
import ru.ralvodex.switips.ui.shops.partnerlist.PartnerHolder
import ru.ralvodex.switips.ui.shops.partnerlist.PartnerWithPromoUI

class ListPartnerErrorHolder(view: View) : PartnerHolder(view) {
    override fun bind(item: BindingViewHolder.Item<PartnerWithPromoUI>) {

    }

}
