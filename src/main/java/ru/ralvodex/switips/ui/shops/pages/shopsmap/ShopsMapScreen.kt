/*
 * Defines the contract of the shops map screen. ViewState is an immutable snapshot of what the map
 * shows. View, built on MviView, exposes user intents as RxJava Observables. ViewRenderer draws
 * one slice of the state per method, taking the matching ViewState fields: shopsCount with
 * cityFilter, and filterLat with filterLng.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap

import io.reactivex.Observable
import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.shops.MapRectangle
import ru.ralvodex.switips.domain.entities.shops.MapShop
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory

object ShopsMapScreen {

    /**
     * Every field has a default (null, or a pair of false), so ViewState() is a blank state and
     * copy can change single fields.
     */
    data class ViewState(
        val shopsState: LceStateGeneric<Unit, String>? = null,
        val shop: MapShop? = null,
        val selectedShop: MapShop? = null,
        val shopsFilter: ShopsFilter? = null,
        val emptyShops: Pair<Boolean, Boolean> = Pair(false, false),
        val shopsCount: Int? = null,
        val cityFilter: String? = null,
        val category: Category? = null,
        val subcategory: Subcategory? = null,
        val filterLat: Double? = null,
        val filterLng: Double? = null
    )

    interface View : MviView<ViewState> {
        fun mapRectangleSelections(): Observable<MapRectangle>
        fun shopSelections(): Observable<MapShop>
        fun shopInfoClicks(): Observable<MapShop>
        fun titleClicks(): Observable<Unit>
        /**
         * Unlike the other intents, this stream carries the list of map shops itself.
         */
        fun shopsLoadRequests(): Observable<List<MapShop>>
    }

    interface ViewRenderer {
        fun renderShopsCountAndCity(shopsCount: Int?, cityFilter: String?)
        fun renderFilterLocation(filterLat: Double?, filterLng: Double?)
        fun renderShopsState(state: LceStateGeneric<Unit, String>?)
        fun renderSelectedShop(shop: MapShop?)
        fun renderShopsFilter(filter: ShopsFilter?)
        /**
         * Takes the emptyShops pair unchanged from ViewState.
         */
        fun renderEmptyShops(isEmpty: Pair<Boolean, Boolean>)
    }
}
