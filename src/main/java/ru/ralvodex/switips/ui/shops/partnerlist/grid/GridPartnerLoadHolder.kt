/*
 * Shows a grid cell's loading placeholder or its content by setting visibilities from the item's
 * isLoading flag alone; no text, images or listeners are bound here. While loading, the three
 * skeleton loaders appear and every content view is hidden. Otherwise the loaders are removed and
 * the content views are shown.
 */
package ru.ralvodex.switips.ui.shops.partnerlist.grid

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.ralvodex.switips.ui.core.mappers.setViewInvisible
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder
import ru.ralvodex.switips.ui.core.shops.ShopLogoView
import ru.ralvodex.switips.ui.core.views.LoadingView
import ru.ralvodex.switips.ui.shops.R
import ru.ralvodex.switips.ui.shops.partnerlist.PartnerHolder
import ru.ralvodex.switips.ui.shops.partnerlist.PartnerWithPromoUI

class GridPartnerLoadHolder(view: View) : PartnerHolder(view) {

    /**
     * Every call sets every view from the same flag, so a recycled holder never keeps visibilities
     * left by an earlier item. Skeletons toggle between VISIBLE and GONE, so they take no space
     * once loading ends. Content views use INVISIBLE instead, so they keep their layout space and
     * the cell does not change size while it is loading.
     */
    override fun bind(item: BindingViewHolder.Item<PartnerWithPromoUI>) {
        itemView.findViewById<LoadingView>(R.id.shop_list_item_image_loading).visibility =
            if (item.isLoading) View.VISIBLE else View.GONE
        itemView.findViewById<LoadingView>(R.id.shop_list_item_title_loading).visibility =
            if (item.isLoading) View.VISIBLE else View.GONE
        itemView.findViewById<LoadingView>(R.id.shop_list_item_cashback_loading).visibility =
            if (item.isLoading) View.VISIBLE else View.GONE
        itemView.findViewById<ShopLogoView>(R.id.shop_list_item_logo).visibility =
            if (item.isLoading) View.INVISIBLE else View.VISIBLE
        itemView.findViewById<TextView>(R.id.shop_list_item_title).visibility =
            if (item.isLoading) View.INVISIBLE else View.VISIBLE
        itemView.findViewById<TextView>(R.id.shop_list_item_category).visibility =
            if (item.isLoading) View.INVISIBLE else View.VISIBLE
        itemView.findViewById<TextView>(R.id.shop_list_item_cashback).visibility =
            if (item.isLoading) View.INVISIBLE else View.VISIBLE
        itemView.findViewById<TextView>(R.id.shop_list_item_distance).visibility =
            if (item.isLoading) View.INVISIBLE else View.VISIBLE
        itemView.findViewById<ImageView>(R.id.shop_list_item_favorite).visibility =
            if (item.isLoading) View.INVISIBLE else View.VISIBLE
        // The logo's flag view is a child of the logo, so it is set separately: the loading flag
        // is passed straight to setViewInvisible.
        itemView
            .findViewById<ShopLogoView>(R.id.shop_list_item_logo)
            .flagView
            .setViewInvisible(item.isLoading)
        // The condition is written negated, but it gives the same mapping as the content views
        // above: hidden while loading, shown otherwise.
        itemView.findViewById<TextView>(R.id.shop_list_item_dynamics).visibility =
            if (!item.isLoading) View.VISIBLE else View.INVISIBLE
    }

}
