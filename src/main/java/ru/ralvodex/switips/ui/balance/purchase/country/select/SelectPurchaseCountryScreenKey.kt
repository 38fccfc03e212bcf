/*
 * A @Parcelize screen key that can be written to a Parcel; createController builds a new
 * SelectPurchaseCountryController on each call.
 */
package ru.ralvodex.switips.ui.balance.purchase.country.select

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class SelectPurchaseCountryScreenKey : ScreenKey() {
  override fun createController(): Controller = SelectPurchaseCountryController()
}
