/*
 * Supplies the info window for a tapped shop marker. It finds the ShopItem behind the marker
 * through the cluster renderer and pushes its shop to the select relay. It then returns one
 * inflated layout, reused for every marker, with a pin icon chosen by the shop's isSwitplanet
 * flag.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.shops.MapShop
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.ui.core.util.ClickListener
import ru.ralvodex.switips.ui.shops.R

class ShopsMapInfoAdapter (
    context: Context,
    private val clusterRenderer: DefaultClusterRenderer<ShopItem>,
    private val shopSelectRelay: PublishRelay<MapShop>,
    shopOpenTripRelay: PublishRelay<MapShop>,
    resourceReader: ResourceReader,
    isLight: Boolean
) : GoogleMap.InfoWindowAdapter {

  private val infoView: ViewGroup =
      LayoutInflater.from(context).inflate(R.layout.shop_cluster_selected_item_view2, null) as ViewGroup

  init {
    ClickListener(shopSelectRelay, Shop.EMPTY.toMapShop())
    ClickListener(shopOpenTripRelay, Shop.EMPTY.toMapShop())
  }

  // Map shop built from a shop, without address and with zero coordinates
  fun Shop.toMapShop(): MapShop {
    return MapShop(id, id, title, categoryTitle, cashbackPercent, distance, hasActions, top10, exclusive, gold, logo,
        favorite, dynamics, "", 0.0, 0.0, isSwitplanet)
  }

  /**
   * Called each time the map shows a window. Returning a view here replaces the whole default
   * window, and every call emits the shop to the select relay.
   */
  override fun getInfoWindow(marker: Marker): View? {
    val shop = clusterRenderer.getClusterItem(marker).shop
    shopSelectRelay.accept(shop)

    val image = infoView.findViewById<ImageView>(R.id.shop_map_pin)
    // Comparing with true treats a null flag as false, so such a shop gets the default pin.
    if (shop.isSwitplanet == true) {
      image?.setImageResource(R.drawable.ic_shop_on_map_green)
    } else {
      image?.setImageResource(R.drawable.ic_shop_on_map)
    }

    return infoView
  }

  /**
   * The map asks for contents only when getInfoWindow returns null.
   */
  override fun getInfoContents(marker: Marker): View? {
    return null
  }
}
