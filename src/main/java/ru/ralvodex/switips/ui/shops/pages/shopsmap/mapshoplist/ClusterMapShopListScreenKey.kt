/*
 * Navigation key that carries the shop ids to list; it is parcelable so it can be saved, and it
 * builds the screen's controller.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap.mapshoplist

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
data class ClusterMapShopListScreenKey(
    val shopIds: List<String>
) : ScreenKey() {
    override fun createController(): Controller = ClusterMapShopListController()
}
