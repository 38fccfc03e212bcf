/*
 * Declares the shop map screen contract: ViewRenderer draws ViewState's two fields, and View
 * supplies input streams to an MviView of ViewState.
 */
package ru.ralvodex.switips.ui.shops.shop.contacts.map

import io.reactivex.Observable
import kotlin.Unit
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.shops.MapShop

interface ShopOnMapScreen {
    /**
     * Both fields default to null, so ViewState() holds no shops and no error.
     */
    data class ViewState(
        val shops: List<MapShop>? = null,
        val error: String? = null
    )

    interface ViewRenderer {
        fun showShops(shops: List<MapShop>?)
        fun showError(error: String?)
    }

    interface View : MviView<ViewState> {
        fun shopsUpdates(): Observable<List<MapShop>>
        fun tripClicks(): Observable<Unit>
        fun backClicks(): Observable<Unit>
        fun shopClicks(): Observable<MapShop>
    }
}
