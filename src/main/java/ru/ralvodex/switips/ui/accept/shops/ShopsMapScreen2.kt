/*
 * Declares the MVI contract for a shop map screen. It pairs an immutable state snapshot with the
 * user-intent streams the view exposes, plus a renderer interface that splits that state into
 * separate display calls.
 */
package ru.ralvodex.switips.ui.accept.shops

import android.graphics.Bitmap

import io.reactivex.Observable

import kotlin.Pair
import kotlin.Unit

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.shops.MapRectangle
import ru.ralvodex.switips.domain.entities.shops.MapShop
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory
import ru.ralvodex.switips.ui.shops.pages.shopsmap.ShopItem

object ShopsMapScreen2 {

    /**
     * Single immutable snapshot of the screen; all fields have defaults, so ViewState() is a valid
     * empty starting state.
     */
    data class ViewState(
        val shopsState: LceStateGeneric<Unit, String>? = null,
        val shop: MapShop? = null,
        val shopsFilter: ShopsFilter? = null,
        val bitmaps: Map<String, Bitmap> = mutableMapOf(),
        val emptyShops: Pair<Boolean, Boolean> = Pair(false, false),
        val shopsCount: Int? = null,
        val cityFilter: String? = null,
        val category: Category? = null,
        val subcategory: Subcategory? = null,
        val filterLat: Double? = null,
        val filterLng: Double? = null,
        val shopItem: ShopItem? = null
    )

    /**
     * Each method returns an Observable stream of one kind of user input, for a presenter to
     * subscribe to.
     */
    interface View : MviView<ViewState> {

        fun mapRectangles(): Observable<MapRectangle>

        fun shopsRetryClicks(): Observable<Unit>

        fun mapShops(): Observable<List<MapShop>>

        fun shopClicks(): Observable<ShopItem>

        fun favoriteShopClicks(): Observable<ShopItem>
    }

    /**
     * Each method takes one part of ViewState, so the parts can be drawn separately; null means
     * that part is absent.
     */
    interface ViewRenderer {

        fun showLceState(state: LceStateGeneric<Unit, String>?)

        fun showShop(shop: MapShop?)

        fun showFilter(filter: ShopsFilter?)

        fun showShopItem(shop: ShopItem?)

        fun showBitmaps(bitmaps: Map<String, Bitmap>)

        fun showEmptyShops(emptyShops: Pair<Boolean, Boolean>)

        /**
         * The count and the city name are passed together so they can be shown as one piece of
         * text.
         */
        fun showShopsCount(shopsCount: Int?, cityName: String?)

        fun showFilterCoordinates(lat: Double?, lng: Double?)
    }
}
