/*
 * Navigation key carrying the partner phones as a parcelable list; navigating to it creates a
 * PhonesController.
 */
package ru.ralvodex.switips.ui.shops.shop.phones

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
data class PhonesScreenKey(val phones: List<PartnerPhoneUI>) : ScreenKey() {

  override fun createController(): Controller = PhonesController()

}
