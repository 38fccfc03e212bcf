/*
 * Contract of the favorites screen. ViewState is the state the presenter emits. View exposes the
 * user-intent streams the presenter subscribes to. ViewRenderer has one render method for each of
 * the four ViewState fields.
 */
package ru.ralvodex.switips.ui.marketplace.products.favorite

import io.reactivex.Observable
import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.market.Product
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.marketplace.adapter.produts.ProductAdapterEvent
import ru.ralvodex.switips.ui.marketplace.common.UiFavoriteState

interface ProductsFavoriteScreen {
    /**
     * Every field defaults to null, and the controller's render methods ignore a null value.
     */
    data class ViewState(

        val products: List<Product>? = null,
        val productsState: LceStateGeneric<Unit, String>? = null,

            val changeFavorite: Product? = null,
            val changeFavoriteState: UiFavoriteState? = null
            )

    /**
     * Intent streams the controller builds from the toolbar and the list helper.
     */
    interface View : MviView<ViewState> {
        fun observeToolbarNavigation(): Observable<Unit>
        fun observePagingRequests(): Observable<PagingAdapter.Page>
        fun adapterEvents(): Observable<ProductAdapterEvent>
    }

    /**
     * Target of ViewStateDiffDispatcher; each method takes the matching ViewState field.
     */
    interface ViewRenderer {
        fun renderProducts(products: List<Product>?)
        fun renderProductsState(products: LceStateGeneric<Unit, String>?)
        fun renderChangeFavorite(product: Product?)
        fun renderFavoriteState(state: UiFavoriteState?)
    }
}
