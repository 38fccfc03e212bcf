/*
 * Parcelable key that carries the shop and whether to open its address list expanded; it builds
 * the controller that reads the key back.
 */
package ru.ralvodex.switips.ui.shops.shop.contacts

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.ui.core.shops.ShopUM

@Parcelize
data class ShopContactsScreenKey(
    val shop: ShopUM,
    val expand: Boolean
) : ScreenKey() {
    override fun createController(): Controller = ShopContactsController()
}
