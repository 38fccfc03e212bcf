/*
 * Binds one partner row of the list layout: texts, logo, rating, honesty icon, favorite button,
 * promotions block and the "more shops" link, each forwarding taps to one of the constructor
 * callbacks. The favorite button relies on two fields shared by bind, a delayed Runnable and the
 * click listener. favoriteBlockUntil holds a time-based tap lock, and favoriteIconUpdate holds the
 * pending icon swap. bind clears both first, so a recycled holder neither inherits a lock nor runs
 * a swap posted for the previous item.
 */
package ru.ralvodex.switips.ui.shops.partnerlist.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import java.lang.System.currentTimeMillis
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.core.util.distanceText
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromo
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.ui.core.mappers.formatCashbackWithSmallerPercent
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder
import ru.ralvodex.switips.ui.shops.R
import ru.ralvodex.switips.ui.shops.partnerlist.PartnerHolder
import ru.ralvodex.switips.ui.shops.partnerlist.PartnerWithPromoUI
import ru.ralvodex.switips.ui.shops.shops.raiting.RatingView
import unnamed.PartnerClickListener

class ListPartnerDataHolder(
    view: View,
    val resourceReader: ResourceReader,
    isLight: Boolean,
    val favoriteListener: (PartnerWithPromo) -> Unit,
    val shopListener: (PartnerWithPromo) -> Unit,
    val addressListener: (PartnerWithPromo) -> Unit,
    val promoListener: (PartnerWithPromo) -> Unit,
    val promoListListener: (PartnerWithPromo) -> Unit
) : PartnerHolder(view) {

    /**
     * Picked once at construction from isLight; it is the "off" icon the delayed swap shows when
     * the partner is not a favorite.
     */
    val favoriteIconRes: Int = if (isLight) R.drawable.ic_favorite_off_light else R.drawable.ic_favorite_off_dark
    // Favorite taps are ignored until this moment
    var favoriteBlockUntil: Long = 0
    // Pending swap of the favorite icon, posted by the last bind
    private var favoriteIconUpdate: Runnable? = null

    override fun bind(item: BindingViewHolder.Item<PartnerWithPromoUI>) {
        favoriteBlockUntil = 0
        // Cancels the swap posted by the previous bind; otherwise it could fire later and draw the
        // old item's favorite state on this row.
        favoriteIconUpdate?.let { itemView.removeCallbacks(it) }
        favoriteIconUpdate = null
        val shop = item.data.partner.partner

        itemView.findViewById<TextView>(R.id.partner_list_item_title).text =
            shop.title

        itemView.findViewById<TextView>(R.id.partner_list_item_address).text =
            shop.nearestAddress

        // With both flags set, the text is the online label, then the offline label, then the
        // category title, e.g. online + offline + category; with neither flag set it is just the
        // category title.
        itemView.findViewById<TextView>(R.id.partner_list_item_category).text =
            buildString {
                // Online and offline labels can both be added before the category title; each
                // label ends with its own separator.
                if (shop.isOnline) append(resourceReader.getString(R.string.shops_category_online_text))
                if (shop.isOffline) append(resourceReader.getString(R.string.shops_category_offline_text))
                append(shop.categoryTitle)
            }
        itemView.findViewById<TextView>(R.id.partner_list_item_cashback).text =
            shop.formatCashbackWithSmallerPercent(itemView.context)
        itemView.findViewById<TextView>(R.id.partner_list_item_distance).text =
            distanceText(shop.distance, resourceReader)
        val shopLogo = itemView.findViewById<ImageView>(R.id.partner_list_item_image)
        // The placeholder drawable is shown until Glide delivers the loaded logo.
        Glide
            .with(shopLogo.context)
            .load(shop.logo)
            .placeholder(R.drawable.ic_default_shop)
            .into(shopLogo)

        // The cashback prefix is shown only when dynamics is true.
        itemView.findViewById<TextView>(R.id.partner_list_item_cachback_prefix).visibility =
            if (!shop.dynamics) View.GONE
            else View.VISIBLE

        // A rating of 0 hides the rating view, but the value is still assigned on the next line.
        itemView.findViewById<RatingView>(R.id.partner_list_item_ratingView).visibility =
            if (shop.rating != 0L) View.VISIBLE
            else View.GONE
        itemView.findViewById<RatingView>(R.id.partner_list_item_ratingView).rating = shop.rating

        // Only the sign of honesty matters: 5 gives ic_good, -2 gives ic_bad and 0 gives the
        // neutral icon.
        val honestyIconRes = when {
            shop.honesty > 0 -> R.drawable.ic_good
            shop.honesty < 0 -> R.drawable.ic_bad
            else -> R.drawable.ic_netural
        }

        itemView.findViewById<ImageView>(R.id.partner_list_item_image_honesty).setImageResource(honestyIconRes)

        itemView.findViewById<ImageView>(R.id.partner_list_item_image_honesty).visibility = View.INVISIBLE

        // When the favorite state is known, the icon first shows the undefined state, taps are
        // locked and the real icon is set after the same 1500 ms delay. For example, a bind at
        // t=10000 ignores taps until 11500 and swaps the icon at about then. When the state is not
        // known, the undefined icon stays and there is no lock.
        if (item.data.stateFavorite.isContent) {
            itemView.findViewById<ImageView>(R.id.partner_list_item_favorite).setImageResource(R.drawable.ic_favorite_undefuned)
            favoriteBlockUntil = currentTimeMillis() + 1500L
            // The Runnable reads stateFavorite.data when it runs, not at bind time; the !! relies
            // on the data being non-null whenever the state is content.
            val update = Runnable {
                itemView.findViewById<ImageView>(R.id.partner_list_item_favorite).setImageResource(
                    if (item.data.stateFavorite.data!!) R.drawable.ic_favorite_on
                    else favoriteIconRes
                )
            }
            favoriteIconUpdate = update
            itemView.postDelayed(update, 1500L)
        } else {
            itemView.findViewById<ImageView>(R.id.partner_list_item_favorite).setImageResource(R.drawable.ic_favorite_undefuned)
        }

        itemView
            .findViewById<ImageView>(R.id.partner_list_item_favorite)
            .setOnClickListener {
                // Taps during the lock window are dropped, whether the lock came from bind or from
                // an earlier tap.
                if (favoriteBlockUntil > currentTimeMillis()) {
                    return@setOnClickListener
                }
                // A tap acts only when both the item and its favorite state are content. Each
                // accepted tap re-locks for 1500 ms, so a quick second tap within that time does
                // nothing.
                if (item.isContent && item.data.stateFavorite.isContent) {
                    favoriteBlockUntil = currentTimeMillis() + 1500L
                    val newFavorite: Boolean = item.data.stateFavorite.data!!
                    // The listener receives a copy of the partner with favorite set to the current
                    // stateFavorite value, rewrapped with the same promotions.
                    val newShop = item.data.partner.partner.copy(favorite = newFavorite)
                    favoriteListener(item.data.partner.copy(newShop, item.data.partner.promotions))
                }
            }

        val promo = item.data.partner.promotions
        // promotions is a Result; the action block is shown only when the partner has actions and
        // loading the promotions succeeded.
        val isVisible = item.data.partner.partner.hasActions && promo.isSuccess

        itemView.findViewById<ImageView>(R.id.partner_list_hash_action).visibility =
            if (isVisible) View.VISIBLE
            else View.GONE
        itemView.findViewById<ConstraintLayout>(R.id.partner_list_action_view).visibility =
            if (isVisible) View.VISIBLE
            else View.GONE

        // Only on success are the promo texts and click listeners set; the info text is the first
        // promotion's title, or an empty string for an empty list.
        if (promo.isSuccess) {
            val promotions = promo.getOrThrow()
            val promotionsText =
                promotions.firstOrNull()?.title ?: ""
            itemView.findViewById<TextView>(R.id.partner_list_item_promo_info).text =
                promotionsText
            // The counter appears only with two or more promotions, and the plural uses the full
            // count. For example, 3 promotions select the plural form for 3 with 3 as its
            // argument.
            if (promotions.size > 1) {
                itemView.findViewById<TextView>(R.id.partner_list_item_total_promo).visibility =
                    View.VISIBLE
                val moreNPromotions = resourceReader
                    .getQuantityString(
                        R.plurals.partner_list_more_n_promotions,
                        promotions.size,
                        promotions.size
                    )
                itemView.findViewById<TextView>(R.id.partner_list_item_total_promo).text =
                    moreNPromotions
            } else {
                itemView.findViewById<TextView>(R.id.partner_list_item_total_promo).visibility =
                    View.GONE
            }
            itemView.findViewById<ConstraintLayout>(R.id.partner_list_action_view)
                .setOnClickListener(PartnerClickListener(0, this, item))
            itemView.findViewById<TextView>(R.id.partner_list_item_total_promo)
                .setOnClickListener(PartnerClickListener(1, this, item))
        }

        // A tap anywhere else on the row passes the unchanged partner to shopListener.
        itemView
            .setOnClickListener {
                shopListener(item.data.partner)
            }

        // The link is shown only with two or more addresses. The text is built in every case from
        // size minus one: 4 addresses give 3, and an empty list gives -1 while the view stays
        // hidden.
        itemView.findViewById<TextView>(R.id.partner_list_item_more_shop).visibility =
            if (shop.addresses.size < 2) View.GONE
            else View.VISIBLE

        val moreNShops = resourceReader
            .getQuantityString(
                R.plurals.partner_list_more_n_shops,
                (shop.addresses.size - 1),
                shop.addresses.size - 1
            )
        itemView.findViewById<TextView>(R.id.partner_list_item_more_shop).text =
            moreNShops

        // The "more shops" tap forwards the partner to addressListener.
        itemView.findViewById<TextView>(R.id.partner_list_item_more_shop)
            .setOnClickListener {
                addressListener(item.data.partner)
            }

    }

}
