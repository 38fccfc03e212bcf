/*
 * Holder for the error row; bind sets nothing, so every error item shows the inflated layout
 * unchanged.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap.mapshoplist.adapter

import android.view.View
import ru.ralvodex.switips.domain.entities.cluster.ClusterShop
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

class ClusterShopErrorHolder(view: View) : ClusterShopHolder(view) {
    override fun bind(item: BindingViewHolder.Item<ClusterShop>) {

    }
}
