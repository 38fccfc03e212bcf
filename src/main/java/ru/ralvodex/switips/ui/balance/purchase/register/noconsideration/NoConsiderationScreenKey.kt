/*
 * Parcelable key for the no-consideration screen that carries a purchase and optional title and
 * message texts for the controller, and creates a new NoConsiderationController on each call.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.noconsideration

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.domain.entities.purchase.Purchase

@Parcelize
class NoConsiderationScreenKey(
        val msgUser: String?,
        val titleUser: String?,
        val purchase: Purchase
) : ScreenKey() {

    override fun createController(): Controller = NoConsiderationController()
}
