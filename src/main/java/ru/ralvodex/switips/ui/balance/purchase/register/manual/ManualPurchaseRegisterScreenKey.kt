/*
 * Parcelable screen key that carries a purchase country; every createController call builds a new
 * ManualPurchaseRegisterController.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry

@Parcelize
data class ManualPurchaseRegisterScreenKey(
  val country: PurchaseCountry
) : ScreenKey() {
  override fun createController(): Controller {
    return ManualPurchaseRegisterController()
  }
}
