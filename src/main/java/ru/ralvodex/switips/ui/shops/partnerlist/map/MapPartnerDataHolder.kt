/*
 * Fills one card of the map page with a partner's title, category, nearest address, cashback,
 * distance and promotion count, and wires its taps to callbacks. The count comes as a
 * success-or-failure value in the bound item. A success holding null makes bind request the count
 * and show a loader, a success holding zero removes the count views, and a positive number shows
 * it. On failure nothing is touched, so reused views keep their last state. Taps on the card go to
 * shopListener and taps on the trip button go to addressListener, each with the item's partner.
 */
package ru.ralvodex.switips.ui.shops.partnerlist.map

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.core.util.distanceText
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromoCount
import ru.ralvodex.switips.ui.core.mappers.formatCashbackWithSmallerPercent
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder
import ru.ralvodex.switips.ui.core.views.LoadingView
import ru.ralvodex.switips.ui.shops.R
import ru.ralvodex.switips.ui.shops.partnerlist.page.PartnerWithPromoCountUI
import ru.ralvodex.switips.ui.shops.partnerlist.page.ShopPageHolder

/**
 * The constructor order is reader, shop, promo-count, address, and the map factory's call must
 * follow it.
 */
class MapPartnerDataHolder(view: View,
                           private val resourceReader: ResourceReader,
                           private val shopListener: (PartnerWithPromoCount) -> Unit,
                           private val promoLoadCountListListener: (PartnerWithPromoCount) -> Unit,
                           private val addressListener: (PartnerWithPromoCount) -> Unit
)
    : ShopPageHolder(view) {

    @SuppressLint("SetTextI18n")
    override fun bind(item: BindingViewHolder.Item<PartnerWithPromoCountUI>) {
        // The item wraps a partner-with-count, and its inner partner holds the shop fields written
        // below.
        val shop = item.data.partner.partner

        itemView.findViewById<TextView>(R.id.partner_list_item_title).text = shop.title
        itemView.findViewById<TextView>(R.id.partner_list_item_category).text = shop.categoryTitle
        itemView.findViewById<TextView>(R.id.partner_list_item_timetable).text = shop.nearestAddress
        itemView.findViewById<TextView>(R.id.partner_list_item_cashback).text = shop.formatCashbackWithSmallerPercent(itemView.context)
        itemView.findViewById<TextView>(R.id.partner_list_item_distance).text = shop.distance.distanceText(resourceReader)
        // The cashback prefix label shows only when dynamics is true; otherwise it is GONE and
        // takes no space.
        itemView.findViewById<TextView>(R.id.partner_list_item_cachback_prefix).isGone = !shop.dynamics

        val countString = item.data.partner.promotionsCount
        if (countString.isSuccess) {
            // The cast accepts an Int or null; any other success payload would throw
            // ClassCastException.
            val count = countString.getOrNull() as Int?
            if (count == null) {
                // Count not loaded yet: request it and show the loader
                promoLoadCountListListener(item.data.partner)
                itemView.findViewById<LoadingView>(R.id.partner_list_item_promo_count_loading).isVisible = true
                itemView.findViewById<TextView>(R.id.partner_list_item_promo_count).isInvisible = true
                itemView.findViewById<LinearLayout>(R.id.partner_list_item_promo_count_linear_bg).isInvisible = true
                itemView.findViewById<ImageView>(R.id.partner_list_item_promo_count_view).isInvisible = true
            } else {
                // Only the loader is reset here. The count views are set by the zero and positive
                // checks below, so a negative count hits neither and leaves them as they were.
                itemView.findViewById<LoadingView>(R.id.partner_list_item_promo_count_loading).isVisible = false
            }

            // Zero uses isGone, so the count block takes no space, whereas the loading state uses
            // isInvisible and keeps its space.
            if (count != null && count == 0) {
                itemView.findViewById<TextView>(R.id.partner_list_item_promo_count).isGone = true
                itemView.findViewById<LinearLayout>(R.id.partner_list_item_promo_count_linear_bg).isGone = true
                itemView.findViewById<ImageView>(R.id.partner_list_item_promo_count_view).isGone = true
            }

            // Setting isInvisible to false makes the views VISIBLE, which undoes both the loading
            // INVISIBLE and a GONE left by an earlier zero count on a reused holder. For example,
            // a count of 3 shows the text "3".
            if (count != null && count > 0) {
                itemView.findViewById<TextView>(R.id.partner_list_item_promo_count).isInvisible = false
                itemView.findViewById<LinearLayout>(R.id.partner_list_item_promo_count_linear_bg).isInvisible = false
                itemView.findViewById<ImageView>(R.id.partner_list_item_promo_count_view).isInvisible = false
                itemView.findViewById<TextView>(R.id.partner_list_item_promo_count).text = "$count"
            }

        }

        // Listeners are replaced on every bind, so a recycled holder reports its current partner,
        // not the one it showed before.
        itemView.setOnClickListener {
            shopListener(item.data.partner)
        }

        itemView.findViewById<ImageView>(R.id.partner_list_item_trip_button).setOnClickListener {
            addressListener(item.data.partner)
        }
    }


}
