/*
 * Shows a paged list of promotions in a RecyclerView, with each row drawn as content, a loading
 * placeholder or an error. The adapter gives each ViewHolder three ClickListeners that push the
 * row's Promotion into relays, which subscribers read through the matching Clicks() functions. On
 * every bind the holder sets the listeners' currentData, so a tap reports the item shown at that
 * moment. The next page is requested through requestNextPage, either by a loading row at the
 * list's end or by an error row's refresh button.
 */
package ru.ralvodex.switips.ui.promotions

import androidx.core.graphics.drawable.DrawableCompat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import ru.ralvodex.base.ui.core.util.getColorFromAttribute

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.promotions_list_item.view.*

import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder
import ru.ralvodex.switips.ui.core.util.ClickListener

/**
 * pageSize and Promotion.neutralPromotion() go to PagingAdapter, while promotionDelegate and
 * linkEnabled are handed unchanged to every ViewHolder.
 */
class PromotionsAdapter(
  pageSize: Int = 10,
  private val promotionDelegate: PromotionDelegate = PromotionDelegate(),
  private val linkEnabled: Boolean = true
) : PagingAdapter<Promotion>(pageSize, Promotion.neutralPromotion()) {

  /**
   * Each relay is created once per adapter and shared by all rows; the Clicks() functions return
   * these same objects typed as Observable.
   */
  val openActionRelay = PublishRelay.create<Promotion>()
  val openLinkRelay = PublishRelay.create<Promotion>()
  val openAllShopActionsRelay = PublishRelay.create<Promotion>()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(parent.context)
        .inflate(R.layout.promotions_list_item, parent, false)
    // Each holder gets its own listeners, holding the neutral promotion until bind stores real
    // data; a listener shared by several holders would report only the item bound last.
    val openActionListener = ClickListener(openActionRelay, Promotion.neutralPromotion())
    val openLinkListener = ClickListener(openLinkRelay, Promotion.neutralPromotion())
    val openAllShopActionsListener = ClickListener(openAllShopActionsRelay, Promotion.neutralPromotion())
    // The lambda lets an error row retry paging without the holder holding the adapter.
    return ViewHolder(
        view, openActionListener, openLinkListener, openAllShopActionsListener, { requestNextPage() }
        , promotionDelegate, linkEnabled
    )
  }

  fun openAllShopActionsClicks(): Observable<Promotion> = openAllShopActionsRelay

  fun openLinkClicks(): Observable<Promotion> = openLinkRelay

  fun openActionClicks(): Observable<Promotion> = openActionRelay

  /**
   * The request fires only when a loading item sits at itemCount minus TYPE_LOADING_COUNT; for
   * example, with 23 items and a count of 3, only position 20 triggers it.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    super.onBindViewHolder(holder, position)

    // a loading placeholder near the end of the list triggers the next page
    if (items[position].isLoading && position == itemCount - BindingViewHolder.Item.VHType.TYPE_LOADING_COUNT)
      requestNextPage()
  }

  class ViewHolder(
      itemView: View,
      private val openPromotionListener: ClickListener<Promotion>,
      private val openLinkListener: ClickListener<Promotion>,
      private val openPartnerActionsListener: ClickListener<Promotion>?,
      private val onRepeatAction: () -> Unit,
      private val promotionDelegate: PromotionDelegate,
      private val linkEnabled: Boolean
  ) : BindingViewHolder<Promotion>(itemView),
      LayoutContainer {

    override val containerView: View
      get() = itemView

    init {
      // The menu is built once per holder and anchored to the menu icon; any item clicked in it
      // fires the partner-actions listener with the data from the latest bind.
      val menu = PopupMenu(ContextThemeWrapper(itemView.context, R.style.PopupMenu), containerView.actions_list_item_menu)
      menu.inflate(R.menu.promotions_list_item_menu)
      menu.setOnMenuItemClickListener { _ ->
        openPartnerActionsListener?.onClick(itemView)
        true
      }
      containerView.actions_list_item_menu.setOnClickListener { menu.show() }
      if (openPartnerActionsListener == null) {
        menu.menu.findItem(R.id.actions_list_item_menu_open_partner_actions).isVisible = false
      }

    }
    /**
     * Read from the theme once per holder and used to tint the menu icon on each bind.
     */
    private val textColorPrimary = itemView.context.getColorFromAttribute(android.R.attr.textColorPrimary)

    override fun bind(item: BindingViewHolder.Item<Promotion>) {
      containerView.actions_list_item_content.setOnClickListener(openPromotionListener)
      containerView.actions_list_item_link.setOnClickListener(openLinkListener)
      val data = item.data
      openPromotionListener.currentData = data
      openLinkListener.currentData = data
      openPartnerActionsListener?.currentData = data

      // Loading rows keep the content container visible and show the placeholder views, while the
      // real logo, expiry, title and menu go INVISIBLE instead of GONE so they keep their layout
      // space.
      containerView.actions_list_item_error_layout.visibility = if (item.isError) View.VISIBLE else View.GONE
      containerView.actions_list_item_content.visibility =
          if (item.isContent() || item.isLoading) View.VISIBLE else View.GONE

      containerView.actions_list_item_logo_loading.visibility = if (item.isLoading) View.VISIBLE else View.GONE
      containerView.actions_list_item_expiry_loading.visibility = if (item.isLoading) View.VISIBLE else View.GONE
      containerView.actions_list_item_title_loading.visibility = if (item.isLoading) View.VISIBLE else View.GONE

      containerView.actions_list_item_menu.visibility = if (item.isContent()) View.VISIBLE else View.INVISIBLE
      containerView.actions_list_item_logo.visibility = if (item.isContent()) View.VISIBLE else View.INVISIBLE
      containerView.actions_list_item_expiry.visibility = if (item.isContent()) View.VISIBLE else View.INVISIBLE
      containerView.actions_list_item_title.visibility = if (item.isContent()) View.VISIBLE else View.INVISIBLE
      // The shop link shows only where links are enabled (not in demo mode).
      containerView.actions_list_item_link.visibility = if (item.isContent() && linkEnabled) View.VISIBLE else View.GONE

      // Labels are reset before the content branch, so a recycled view doesn't keep a label from
      // an earlier item on a loading or error row.
      containerView.promotions_list_item_new_label.visibility = View.GONE
      containerView.promotions_list_item_gold_label.visibility = View.GONE

      DrawableCompat.setTint(containerView.actions_list_item_menu.drawable, textColorPrimary)

      if (item.isContent()) {
        val promotion = item.data
        containerView.promotions_list_item_new_label.visibility = if (promotion.isNew) View.VISIBLE else View.GONE
        containerView.promotions_list_item_gold_label.visibility = if (promotion.isGold) View.VISIBLE else View.GONE
        promotionDelegate.updateExpiryText(containerView.actions_list_item_expiry, promotion)
        containerView.actions_list_item_title.text = promotion.title

        // The default logo shows until Glide finishes loading; the request is tied to itemView.
        Glide.with(itemView)
            .load(promotion.logo)
            .apply(RequestOptions().placeholder(R.drawable.ic_promotion_logo_default))
            .into(containerView.actions_list_item_logo)
      }
      if (item.isError) {
        // The retry listener is set only for error rows; other states hide the error layout, so a
        // leftover listener on a recycled view stays out of reach.
        containerView.actions_item_error_refresh.setOnClickListener { onRepeatAction() }
      }
    }
  }
}
