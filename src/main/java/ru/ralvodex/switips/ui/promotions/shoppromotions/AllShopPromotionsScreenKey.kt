/*
 * Parcelable key that carries the shop id and the displayed shop name to
 * AllShopPromotionsController.
 */
package ru.ralvodex.switips.ui.promotions.shoppromotions

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

/**
 * Both constructor properties are parcelled, so id and name survive saved state.
 */
@Parcelize
data class AllShopPromotionsScreenKey(val shopId: String, val shopName: String): ScreenKey() {

    override fun createController(): Controller = AllShopPromotionsController()
}
