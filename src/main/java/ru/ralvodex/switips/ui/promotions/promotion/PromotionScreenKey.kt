/*
 * Parcelable navigation key that carries the promotion and an onlyShow flag; each createController
 * call returns a new PromotionController.
 */
package ru.ralvodex.switips.ui.promotions.promotion

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
data class PromotionScreenKey(val promotion: ActionUM, val onlyShow: Boolean) : ScreenKey() {
    override fun createController(): Controller = PromotionController()
}
