/*
 * Wraps a MapShop as an item for the map clustering library. Its position is built from the shop's
 * coordinates, and its title and snippet come from the shop's title and category. Equality and
 * hashing are defined over the wrapped shop's fields.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import java.math.BigDecimal
import java.util.Objects
import ru.ralvodex.switips.domain.entities.shops.MapShop

class ShopItem constructor(
    val shop: MapShop
) : ClusterItem {

  val cashback: BigDecimal
    get() { return shop.cashback }

  /**
   * Gives null unless both coordinates are present; for example, lat 55.75 with a null lng yields
   * no position.
   */
  override fun getPosition(): LatLng? {
    val lat = shop.lat
    val lng = shop.lng
    return if (lat != null && lng != null) LatLng(lat, lng) else null
  }

  override fun getTitle(): String? = shop.title

  override fun getSnippet(): String? {
    return shop.categoryTitle
  }

  /**
   * Two items are equal when id, both coordinates and address match. hashCode uses only
   * coordinates and address, a subset of those fields, so equal items always hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as ShopItem
    return shop.id == other.shop.id
        && shop.lat == other.shop.lat
        && shop.lng == other.shop.lng
        && shop.address == other.shop.address
  }

  override fun hashCode(): Int {
    return Objects.hash(shop.lat, shop.lng, shop.address)
  }

  override fun toString(): String {
    return "ShopItem(shop=$shop)"
  }

  companion object {

    fun sample(): ShopItem {
      return ShopItem(MapShop.createFake())
    }
  }

}
