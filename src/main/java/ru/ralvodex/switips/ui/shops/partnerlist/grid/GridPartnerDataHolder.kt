/*
 * Binds one partner card in the two-column shop grid. While the item is loading, it shows the
 * loading views and hides the real ones. Otherwise it fills in the title, flag, category,
 * cashback, labels and distance, and Glide loads the logo. The favorite icon starts in an
 * undetermined state; when a favorite state is known, a posted Runnable swaps it to on or off
 * after ANIMATION_DURATION. favoriteLockUntil and favoriteIconRunnable are shared by bind, that
 * Runnable and the click listener, so each bind of a recycled holder resets them first.
 */
package ru.ralvodex.switips.ui.shops.partnerlist.grid

import android.view.View

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import kotlinx.android.synthetic.main.shop_list_item.view.*

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.core.util.distanceText
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromo
import ru.ralvodex.switips.ui.core.mappers.countryFlagResource
import ru.ralvodex.switips.ui.core.mappers.formatCashbackWithSmallerPercent
import ru.ralvodex.switips.ui.core.mappers.setViewVisibility
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder
import ru.ralvodex.switips.ui.shops.R
import ru.ralvodex.switips.ui.shops.partnerlist.PartnerHolder
import ru.ralvodex.switips.ui.shops.partnerlist.PartnerWithPromoUI

/**
 * Time in milliseconds that the undetermined favorite icon stays before the final icon is shown.
 * It is also how long favorite taps are ignored after a bind or an accepted tap.
 */
private const val ANIMATION_DURATION = 1500L

class GridPartnerDataHolder(
    view: View,
    private val resourceReader: ResourceReader,
    isLightTheme: Boolean,
    private val favoriteListener: (PartnerWithPromo) -> Unit,
    private val shopListener: (PartnerWithPromo) -> Unit,
    addressListener: (PartnerWithPromo) -> Unit,
    promoListener: (PartnerWithPromo) -> Unit,
    promoListListener: (PartnerWithPromo) -> Unit
) : PartnerHolder(view) {

    /**
     * The off icon is picked once per holder from the theme flag, while the on icon is the same
     * for both themes.
     */
    private val favoriteIconRes = when (isLightTheme) {
        true -> R.drawable.ic_favorite_off_light
        false -> R.drawable.ic_favorite_off_dark
    }

    /**
     * Пока анимация не завершена.
     */
    var favoriteLockUntil: Long = 0L

    /**
     * Pending icon swap from the last bind, kept so the next bind can cancel it before it paints
     * the previous item's favorite state onto this reused view.
     */
    private var favoriteIconRunnable: Runnable? = null

    override fun bind(item: BindingViewHolder.Item<PartnerWithPromoUI>) {
        // This runs before anything else because the holder is reused, so a lock or delayed icon
        // change left from the previous item would otherwise block taps or overwrite this item's
        // icon.
        favoriteLockUntil = 0L
        itemView.removeCallbacks(favoriteIconRunnable)
        favoriteIconRunnable = null
        val shop = item.data.partner.partner

        // The loading views become GONE when not loading. The real views become INVISIBLE while
        // loading, so they keep their place in the card layout.
        itemView.shop_list_item_image_loading.isVisible = item.isLoading
        itemView.shop_list_item_title_loading.isVisible = item.isLoading
        itemView.shop_list_item_cashback_loading.isVisible = item.isLoading
        itemView.shop_list_item_logo.isInvisible = item.isLoading
        itemView.shop_list_item_title.isInvisible = item.isLoading
        itemView.shop_list_item_category.isInvisible = item.isLoading
        itemView.shop_list_item_cashback.isInvisible = item.isLoading
        itemView.shop_list_item_distance.isInvisible = item.isLoading
        itemView.shop_list_item_favorite.isInvisible = item.isLoading
        itemView.shop_list_item_logo.flagView.setViewVisibility(item.isLoading)
        itemView.shop_list_item_dynamics.isInvisible = item.isLoading

        // The data is written even while loading; it just stays hidden until isLoading is false.
        itemView.shop_list_item_title.text = shop.title
        itemView.shop_list_item_logo.flagView.setImageResource(shop.countries.countryFlagResource)
        itemView.shop_list_item_category.text = shop.categoryTitle
        itemView.shop_list_item_cashback.text = shop.formatCashbackWithSmallerPercent(itemView.context)
        itemView.shop_list_item_logo.setActionLabelVisible(shop.hasActions)
        itemView.shop_list_item_logo.setTop10LabelVisible(shop.top10)
        itemView.shop_list_item_logo.setVipLabelVisible(shop.exclusive)
        itemView.shop_list_item_logo.setGoldLabelVisible(shop.gold)
        itemView.shop_list_item_distance.text = shop.distance.distanceText(resourceReader)
        val shopLogoView = itemView.shop_list_item_logo
        // The default logo is shown until Glide finishes loading shop.logo into the inner image
        // view.
        Glide.with(shopLogoView)
            .load(shop.logo)
            .apply(RequestOptions.placeholderOf(R.drawable.default_shop_logo))
            .into(shopLogoView.imageView)
        itemView.shop_list_item_dynamics.isVisible = shop.dynamics

        if (item.data.stateFavorite.hasValue()) {
            itemView.shop_list_item_favorite.setImageResource(R.drawable.ic_favorite_undefuned)
            // Taps are ignored until the final icon appears. For example, bound at t=10000 gives a
            // lock of 11500, so a tap at 11000 returns early and a tap at 11600 goes through.
            favoriteLockUntil = System.currentTimeMillis() + ANIMATION_DURATION
            // The Runnable is stored through also so that the next bind can remove it with
            // removeCallbacks.
            itemView.postDelayed(Runnable {
                itemView.shop_list_item_favorite.setImageResource(
                    when (item.data.stateFavorite.value()) {
                        true -> R.drawable.ic_favorite_on
                        false -> favoriteIconRes
                    }
                )
            }.also { favoriteIconRunnable = it }, ANIMATION_DURATION)
        } else {
            itemView.shop_list_item_favorite.setImageResource(R.drawable.ic_favorite_undefuned)
        }

        itemView.shop_list_item_favorite.setOnClickListener {
            if (favoriteLockUntil > System.currentTimeMillis()) {
                return@setOnClickListener
            }
            // Only content items with a known favorite state reach the listener. Taps on loading
            // items, or while the state is unknown, do nothing.
            if (item.isContent() && item.data.stateFavorite.hasValue()) {
                // The lock is renewed so that repeated taps within ANIMATION_DURATION do not call
                // favoriteListener again before the list rebinds this item.
                favoriteLockUntil = System.currentTimeMillis() + ANIMATION_DURATION
                val target = item.data.stateFavorite.value()
                // The partner is copied with favorite set to the current stateFavorite value,
                // keeping its promotions. The icon is not changed here; only the listener is told.
                val shopUpdated = item.data.partner.partner.copy(favorite = target)
                favoriteListener.invoke(
                    item.data.partner.copy(
                        partner = shopUpdated,
                        promotions = item.data.partner.promotions
                    )
                )
            }
        }
        // A tap on the card passes the partner exactly as bound, without any favorite change.
        itemView.setOnClickListener {
            shopListener.invoke(item.data.partner)
        }
    }
}
