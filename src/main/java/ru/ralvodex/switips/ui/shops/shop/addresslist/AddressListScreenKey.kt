/*
 * A parcelable screen key that carries the shop id and creates the address list controller, which
 * reads shopId back when it builds its presenter.
 */
package ru.ralvodex.switips.ui.shops.shop.addresslist

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
data class AddressListScreenKey(val shopId: String) : ScreenKey() {
  override fun createController(): Controller = AddressListScreenController()
}
