/*
 * Gathers the MVI contract for the shop list screen. View exposes user intents as RxJava
 * Observables and renders a ViewState. ViewState holds only nullable fields, each defaulting to
 * null, so a state can carry just the parts that changed. ViewRenderer has one primitive display
 * method for each kind of state, and each takes the matching nullable value.
 */
package ru.ralvodex.switips.ui.shops.pages.shoplist

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

object ShopListScreen {

    // View contract

    interface View : MviView<ViewState> {
        fun shopClicks(): Observable<Shop>
        fun favoriteClicks(): Observable<Shop>
        fun openLocationClicks(): Observable<Unit>
        fun refreshes(): Observable<Unit>
        /**
         * Emits ShopsAdapter.Page values, so page requests are typed by the adapter's own class.
         */
        fun pageSelections(): Observable<ShopsAdapter.Page>
        fun filterClicks(): Observable<Unit>
    }

    // Mvi model contract

    data class ViewState(
            val nextPage: List<Shop>? = null,
            val nextPageState: LceStateGeneric<Unit, String>? = null,
            val changeFavorite: Shop? = null,
            val changeFavoriteState: FavoriteDataState? = null,
            val shopsFilter: ShopsFilter? = null,
            val error: String? = null,
            val refresh: Boolean? = null,
            val shopsCount: Int? = null,
            val cityFilter: String? = null
    )

    // Parameters struct for Favorites data state holder
    data class FavoriteDataState(
            val shop: Shop,
            val state: LceStateGeneric<Shop, String>
    )

    // View primitive renderer

    interface ViewRenderer {
        /**
         * Renderer methods accept null, matching the ViewState fields that default to null.
         */
        fun showShops(shops: List<Shop>?)
        fun showNextPageState(state: LceStateGeneric<Unit, String>?)
        fun showFavorite(shop: Shop?)
        fun showFilter(filter: ShopsFilter?)
        /**
         * Either value may be null.
         */
        fun showCount(count: Int?, text: String?)
        fun showError(error: String?)
        fun showFavoriteState(state: FavoriteDataState?)
        /**
         * A nullable flag, matching the refresh field of ViewState.
         */
        fun setRefreshing(refreshing: Boolean?)
    }
}
