/*
 * Shows a shop's promotions in a RecyclerView and turns taps on each row into Promotion values on
 * two public relays. Each row reuses PromotionsAdapter.ViewHolder, which gets click listeners
 * wired to those relays and a shared PromotionDelegate. The isLinkEnabled flag is passed through
 * to every holder to control the link part of a row.
 */
package ru.ralvodex.switips.ui.promotions.shoppromotions.list

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxrelay2.PublishRelay

import ru.ralvodex.base.ui.core.recyclerview.ItemListAdapter
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder
import ru.ralvodex.switips.ui.core.util.ClickListener
import ru.ralvodex.switips.ui.promotions.PromotionDelegate
import ru.ralvodex.switips.ui.promotions.PromotionsAdapter
import ru.ralvodex.switips.ui.promotions.R

/**
 * Adapter for the list of a shop's promotions
 */
class ShopPromotionsAdapter(private val isLinkEnabled: Boolean = true) :
    ItemListAdapter<Promotion, RecyclerView.ViewHolder>(R.layout.promotions_list_item) {

  /**
   * Emits the tapped promotion when a row's action is clicked; the controller exposes it as
   * promotionClicks.
   */
  val openActionRelay = PublishRelay.create<Promotion>()

  val openLinkRelay = PublishRelay.create<Promotion>()

  override fun bindItem(holder: RecyclerView.ViewHolder, item: Promotion) {
    // The cast holds only because createViewHolder always builds a PromotionsAdapter.ViewHolder.
    val viewHolder = holder as PromotionsAdapter.ViewHolder
    val bindingItem = BindingViewHolder.Item(item)
    viewHolder.bind(bindingItem)
  }

  override fun createViewHolder(itemView: View): RecyclerView.ViewHolder {
    // Both click listeners are given Promotion.neutralPromotion() along with their relay, and
    // every holder is given the same promotionDelegate instance.
    return PromotionsAdapter.ViewHolder(itemView,
        ClickListener(openActionRelay, Promotion.neutralPromotion()),
        ClickListener(openLinkRelay, Promotion.neutralPromotion()),
        null,
        {},
        promotionDelegate = promotionDelegate,
        linkEnabled = isLinkEnabled)
  }

  /**
   * Declared after createViewHolder, but it is set when the adapter is constructed, so it already
   * exists when holders are created.
   */
  private val promotionDelegate = PromotionDelegate()
}
