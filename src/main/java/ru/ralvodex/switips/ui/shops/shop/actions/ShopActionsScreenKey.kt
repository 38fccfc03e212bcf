/*
 * A parcelable key that carries the ShopUM and builds a ShopActionsController, which reads the
 * shop back through getKey.
 */
package ru.ralvodex.switips.ui.shops.shop.actions

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.ui.core.shops.ShopUM

@Parcelize
data class ShopActionsScreenKey(val shop: ShopUM) : ScreenKey() {
  override fun createController(): Controller = ShopActionsController()
}
