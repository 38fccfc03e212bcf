/*
 * Declares the search screen's contract: one immutable ViewState, the View's input streams, and a
 * renderer with one method per ViewState field taking that field's nullable type. Every state
 * field defaults to null, so a default state has no query, results, load state or favorite change.
 */
package ru.ralvodex.switips.ui.marketplace.products.search

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.market.Product
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.marketplace.adapter.produts.ProductAdapterEvent
import ru.ralvodex.switips.ui.marketplace.common.UiFavoriteState

object ProductsSearchScreen {

    /**
     * Being a data class, it is changed through copy and compared by all five fields.
     */
    data class ViewState(
        val search: String? = null,
        val productsSearch: List<Product>? = null,
        val productsSearchState: LceStateGeneric<Unit, String>? = null,
        val changeFavorite: Product? = null,
        val changeFavoriteState: UiFavoriteState? = null
    )

    /**
     * Each method exposes one kind of user input as an Observable stream.
     */
    interface View : MviView<ViewState> {
        fun productChoices(): Observable<ProductAdapterEvent>
        fun changeSearchQueryIntent(): Observable<String>
        fun reloadClicks(): Observable<Unit>
        fun retryClicks(): Observable<Unit>
        fun pageRequests(): Observable<PagingAdapter.Page>
    }

    interface ViewRenderer {
        fun renderProductsSearchState(state: LceStateGeneric<Unit, String>?)
        fun renderProducts(products: List<Product>?)
        fun renderSearch(search: String?)
        fun renderChangeFavoriteState(state: UiFavoriteState?)
        fun renderChangeFavorite(product: Product?)
    }
}
