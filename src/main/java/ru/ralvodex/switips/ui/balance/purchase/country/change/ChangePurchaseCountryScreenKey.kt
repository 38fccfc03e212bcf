/*
 * A parcelable key with no properties. Its createController returns a new
 * ChangePurchaseCountryController on each call.
 */
package ru.ralvodex.switips.ui.balance.purchase.country.change

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class ChangePurchaseCountryScreenKey: ScreenKey() {

    override fun createController(): Controller {
        return ChangePurchaseCountryController()
    }

}
