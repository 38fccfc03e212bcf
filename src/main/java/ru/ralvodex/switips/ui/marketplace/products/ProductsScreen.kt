/*
 * Defines the contract of the MVI product list screen. The view exposes each user input as an
 * RxJava Observable and receives a single immutable ViewState. ViewRenderer breaks drawing into
 * one call per piece of that state. All state values are nullable, and each renderer parameter is
 * nullable to match.
 */
package ru.ralvodex.switips.ui.marketplace.products

import io.reactivex.Observable
import java.math.BigDecimal
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.market.Product
import ru.ralvodex.switips.domain.entities.market.ProductFilter
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.marketplace.adapter.produts.ProductAdapterEvent
import ru.ralvodex.switips.ui.marketplace.common.UiFavoriteState

interface ProductsScreen {
    /**
     * Every field defaults to null, so ViewState() carries nothing. The list and the product count
     * each have their own LceStateGeneric, so each can be loading or failed on its own.
     */
    data class ViewState(
        val products: List<Product>? = null,
        val productsState: LceStateGeneric<Unit, String>? = null,
        val countProducts: Int? = null,
        val productsCountState: LceStateGeneric<Unit, String>? = null,
        val changeFavorite: Product? = null,
        val changeFavoriteState: UiFavoriteState? = null,
        val showBottomSheetSort: Boolean? = null,
        val showBottomSheetFilter: Boolean? = null,
        val filter: ProductFilter? = null,
        val minSum: BigDecimal? = null,
        val maxSum: BigDecimal? = null,
        val onlyEco: Boolean? = null,
        val onlySale: Boolean? = null,
        val onlyWithImage: Boolean? = null
    )

    /**
     * Each stream carries one kind of input. Plain clicks and sheet hides emit Unit, the three
     * toggles emit Boolean, and the sum fields emit String.
     */
    interface View : MviView<ViewState> {

        fun closeSortClicks(): Observable<Unit>

        fun ecoToggles(): Observable<Boolean>

        fun saleToggles(): Observable<Boolean>

        fun imageToggles(): Observable<Boolean>

        /**
         * Emits raw text. ViewState.minSum is a BigDecimal, so the text must be parsed before it
         * reaches the state.
         */
        fun minSumChanges(): Observable<String>

        fun searchClicks(): Observable<Unit>

        fun orderSelections(): Observable<ProductFilter.Order>

        fun resetSortClicks(): Observable<Unit>

        fun sortClicks(): Observable<Unit>

        fun applyFilterClicks(): Observable<Unit>

        /**
         * Requests for further pages of products come from the paging adapter as
         * PagingAdapter.Page values.
         */
        fun pageRequests(): Observable<PagingAdapter.Page>

        fun maxSumChanges(): Observable<String>

        fun resetFilterClicks(): Observable<Unit>

        fun favoriteClicks(): Observable<Unit>

        fun closeFilterClicks(): Observable<Unit>

        /**
         * This stream is separate from closeFilterClicks, so hiding the sheet and pressing close
         * reach the subscriber as distinct events.
         */
        fun filterSheetHides(): Observable<Unit>

        fun sortSheetHides(): Observable<Unit>

        fun productAdapterEvents(): Observable<ProductAdapterEvent>

        fun filterClicks(): Observable<Unit>

        fun backClicks(): Observable<Unit>
    }

    /**
     * Nine methods, each taking the nullable type of one ViewState field.
     */
    interface ViewRenderer {
        fun renderProductsState(productsState: LceStateGeneric<Unit, String>?)

        fun renderProductsCountState(productsCountState: LceStateGeneric<Unit, String>?)

        fun renderProducts(products: List<Product>?)

        fun renderCountProducts(countProducts: Int?)

        fun renderSortSheet(show: Boolean?)

        fun renderFilterSheet(show: Boolean?)

        fun renderChangeFavorite(product: Product?)

        fun renderFavoriteState(state: UiFavoriteState?)

        fun renderFilter(filter: ProductFilter?)
    }

}
