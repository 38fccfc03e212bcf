/*
 * Parcelable navigation key that holds the purchase and shop id strings. Each createController
 * call builds a new AcceptSearchController.
 */
package ru.ralvodex.switips.ui.accept.search

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.domain.entities.purchase.Purchase

@Parcelize
class AcceptSearchScreenKey(
    val purchase: Purchase,
    val shopsIds: List<String>
)
    : ScreenKey() {
    /**
     * Called for every navigation through this key.
     */
    override fun createController(): Controller {
        return AcceptSearchController()
    }
}
