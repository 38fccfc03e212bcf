/*
 * Builds a card-style info window for a shop marker. It fills one reused layout with the shop's
 * title, category, cashback, distance, labels and logo. The init block readies that view: it hides
 * the loading placeholders, makes the favorite icon inert and tints the arrow with the theme's
 * primary color. Because the map draws the window as an image, a late logo redraws the shown
 * window. Taps arrive through onInfoWindowClick, which fires shopOpenListener with the shop set by
 * the last getInfoWindow call.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.jakewharton.rxrelay2.PublishRelay
import ObservableExtensions.kt.tintDrawable
import ObservableExtensions.kt.wrapDrawable
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.core.util.distanceText
import ru.ralvodex.base.ui.core.util.formatPercent
import ru.ralvodex.switips.domain.entities.shops.MapShop
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.ui.core.shops.ShopLogoView
import ru.ralvodex.switips.ui.core.util.ClickListener
import ru.ralvodex.switips.ui.core.views.LoadingView
import ru.ralvodex.switips.ui.shops.R

class ShopsMapInfoAdapter2 constructor(
    context: Context,
    private val clusterRenderer: DefaultClusterRenderer<ShopItem>,
    shopOpenRelay: PublishRelay<MapShop>,
    shopOpenTripRelay: PublishRelay<MapShop>,
    val resourceReader: ResourceReader,
    val isLight: Boolean
) : GoogleMap.InfoWindowAdapter, GoogleMap.OnInfoWindowClickListener {

  /**
   * Listeners start with a sample shop as data; getInfoWindow sets currentData to the marker's
   * shop before the window can be tapped.
   */
  private val shopOpenListener = ClickListener(shopOpenRelay, Shop.sample().toMapShop())
  private val shopOpenTripListener = ClickListener(shopOpenTripRelay, Shop.sample().toMapShop())
  private val infoView: ViewGroup =
      LayoutInflater.from(context).inflate(R.layout.shop_cluster_selected_item_view, null) as ViewGroup

  init {
    // The loading placeholders are hidden once, since data is filled in directly when a window is
    // drawn.
    infoView.findViewById<LoadingView>(R.id.shop_list_item_image_loading).visibility = View.GONE
    infoView.findViewById<LoadingView>(R.id.shop_list_item_title_loading).visibility = View.GONE
    infoView.findViewById<LoadingView>(R.id.shop_list_item_cashback_loading).visibility = View.GONE
    // The favorite icon takes no clicks or focus and is later made invisible.
    infoView.findViewById<ImageView>(R.id.shop_list_item_favorite).isClickable = false
    infoView.findViewById<ImageView>(R.id.shop_list_item_favorite).isFocusable = false

    // mutate gives this view its own drawable state, so tinting it does not change other users of
    // the same resource.
    val arrowBackground = infoView.findViewById<View>(R.id.shop_cluster_selected_item_arrow).background.mutate()
    tintDrawable(arrowBackground, context.getColorFromAttribute(R.attr.colorPrimary))
    infoView.findViewById<View>(R.id.shop_cluster_selected_item_arrow).background = arrowBackground

    wrapDrawable(ContextCompat.getDrawable(context, R.drawable.ic_favorite_on)!!.mutate())
    wrapDrawable(ContextCompat.getDrawable(context, if (isLight) R.drawable.ic_favorite_off_light else R.drawable.ic_favorite_off_dark)!!.mutate())
  }

  // Map shop built from a shop, without address and with zero coordinates
  fun Shop.toMapShop(): MapShop {
    return MapShop(id, id, title, categoryTitle, cashback, distance, hasActions, top10, exclusive, gold, logo,
        link, dynamics, "", 0.0, 0.0, isHighlighted)
  }

  /**
   * Every field is rewritten on each call, because the view is shared and would otherwise keep
   * values from the previous shop.
   */
  override fun getInfoWindow(marker: Marker): View? {
    val shop = clusterRenderer.i.b[marker].shop

    infoView.findViewById<TextView>(R.id.shop_list_item_title).apply {
      text = shop.title
    }
    infoView.findViewById<TextView>(R.id.shop_list_item_category).apply {
      text = shop.categoryTitle
    }
    infoView.findViewById<TextView>(R.id.shop_list_item_cashback).apply {
      text = shop.cashback.formatPercent()
    }
    // A zero distance clears the text rather than formatting it; for example, 0.0 shows nothing,
    // while any other value goes through distanceText.
    if (shop.distance != 0.0) {
      infoView.findViewById<TextView>(R.id.shop_list_item_distance).apply {
        text = shop.distance.distanceText(resourceReader)
      }
    } else {
      infoView.findViewById<TextView>(R.id.shop_list_item_distance).text = ""
    }
    infoView.findViewById<ShopLogoView>(R.id.shop_list_item_logo).apply {
      setActionLabelVisible(shop.hasActions)
      setTop10LabelVisible(shop.top10)
      setVipLabelVisible(shop.exclusive)
      setGoldLabelVisible(shop.gold)
      // Binding Glide to infoView ties the logo request to that view's lifecycle. The window is drawn
      // once as an image, so a logo that was not yet in memory draws the shown window again.
      Glide.with(infoView)
          .load(shop.logo)
          .apply(RequestOptions.c(R.drawable.default_shop_logo))
          .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean) = false
            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
              // Returning false lets Glide still set the image into the view; the repost only
              // redraws the window image.
              if (dataSource != DataSource.MEMORY_CACHE && marker.isInfoWindowShown) infoView.post { marker.showInfoWindow() }
              return false
            }
          })
          .into(imageView)
    }

    infoView.findViewById<ImageView>(R.id.shop_list_item_favorite).apply {
      // INVISIBLE hides the icon but keeps its space, so the layout does not shift.
      visibility = View.INVISIBLE
    }

    infoView.findViewById<TextView>(R.id.shop_list_item_dynamics).apply {
      // With no dynamics, the label is removed from the layout entirely.
      visibility = if (shop.dynamics) View.VISIBLE else View.GONE
    }

    shopOpenListener.currentData = shop
    shopOpenTripListener.currentData = shop

    infoView.findViewById<CardView>(R.id.shop_list_item_layout).setOnClickListener(shopOpenListener)

    return infoView
  }

  /**
   * The window is drawn as an image, so a tap on it reaches the map's info-window click listener,
   * not the card's: the map takes this adapter as that listener too.
   */
  override fun onInfoWindowClick(marker: Marker) = shopOpenListener.onClick(infoView)

  /**
   * The map asks for contents only when getInfoWindow returns null.
   */
  override fun getInfoContents(marker: Marker): View? {
    return null
  }
}
