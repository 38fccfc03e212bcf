/*
 * Navigation key that carries a ShopUM as a parcelable argument and builds a ShopTermsController,
 * which reads the shop back from it.
 */
package ru.ralvodex.switips.ui.shops.shop.terms

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.ui.core.shops.ShopUM

@Parcelize
data class ShopTermsScreenKey(
        val shop: ShopUM
) : ScreenKey() {
    override fun createController(): Controller {
        return ShopTermsController()
    }
}
