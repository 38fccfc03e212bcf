/*
 * Parcelable navigation key that carries a Purchase and returns a new PutPhotoController each time
 * its controller is requested.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual.photo

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.domain.entities.purchase.Purchase

@Parcelize
class PutPhotoScreenKey(val purchase: Purchase
) : ScreenKey() {

    override fun createController(): Controller = PutPhotoController()
}
