/*
 * Parcelable navigation key for a shop's promotions list, holding the shop id and creating a new
 * ShopPromotionsListController when asked.
 */
package ru.ralvodex.switips.ui.promotions.shoppromotions.list

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
data class ShopPromotionsListScreenKey(
  val shopId: String
) : ScreenKey() {
  override fun createController(): Controller = ShopPromotionsListController()
}
