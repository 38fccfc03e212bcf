/*
 * A parcelable navigation key that carries the shop to describe. Each call creates a new
 * ShopDescriptionController, which reads the shop back through getKey.
 */
package ru.ralvodex.switips.ui.shops.shop.description

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.ui.core.shops.ShopUM

@Parcelize
data class ShopDescriptionScreenKey(val shop: ShopUM) : ScreenKey() {
    override fun createController(): Controller = ShopDescriptionController()
}
