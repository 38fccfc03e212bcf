/*
 * Parcelable navigation key for this screen, holding the initial state, LIST by default, and an
 * optional camera position. createController builds a new ShopsByCategoryController on each call.
 */
package ru.ralvodex.switips.ui.shops.shops

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.domain.entities.maps.MapCameraPosition
import ru.ralvodex.switips.ui.routing.ShopsByCategoryState

@Parcelize
data class ShopsByCategoryScreenKey(
  val state: ShopsByCategoryState = ShopsByCategoryState.LIST,
  val cameraPosition: MapCameraPosition? = null
) : ScreenKey() {

  override fun createController(): Controller {
    return ShopsByCategoryController()
  }
}
