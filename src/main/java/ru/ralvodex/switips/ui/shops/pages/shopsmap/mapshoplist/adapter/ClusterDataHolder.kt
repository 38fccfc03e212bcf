/*
 * Binds one loaded cluster shop row: it fills the name and address text, loads the logo with
 * Glide, and passes the shop's partner id to the callback when the row is tapped.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap.mapshoplist.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.cluster.ClusterShop
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder
import ru.ralvodex.switips.ui.shops.R

class ClusterDataHolder(
    view: View,
    resourceReader: ResourceReader,
    private val partnerListener: (partnerId: String) -> Unit
) : ClusterShopHolder(view) {

    override fun bind(item: BindingViewHolder.Item<ClusterShop>) {
        itemView.findViewById<TextView>(R.id.cluster_shops_list_item_title).text = item.data.name
        itemView.findViewById<TextView>(R.id.cluster_shops_list_item_address).text = item.data.address
        val image = itemView.findViewById<ImageView>(R.id.cluster_shop_list_item_image)
        // Loading goes through Glide into the recycled ImageView, so a new bind replaces any
        // earlier logo request on the same view.
        Glide.with(image.context)
            .load(item.data.logo)
            .into(image)
        // The listener is set again on every bind, so a recycled row reports the partner id of the
        // item it now shows, not the one it showed before.
        itemView.setOnClickListener { partnerListener.invoke(item.data.partnerId) }
    }
}
