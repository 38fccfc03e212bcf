/*
 * Parcelable navigation key carrying the picture URL, promocode text, shop-origin flag and
 * promotion; each createController call builds a new ShowPromocodeController.
 */
package ru.ralvodex.switips.ui.promocode.bar

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
data class ShowPromocodeScreenKey(
    val pictureUrl: String,
    val promocodeText: String,
    val isFromShop: Boolean,
    val promotion: ActionUM
) : ScreenKey() {
  override fun createController(): Controller {
    return ShowPromocodeController()
  }
}
