/*
 * Defines the contract for the product-details screen. View is an MviView typed on ViewState and
 * offers four RxJava Observables: back clicks, offer selections, offer-clearing clicks and
 * favorite clicks. ViewState is an immutable snapshot. ViewRenderer has one render method for each
 * ViewState field except productState.
 */
package ru.ralvodex.switips.ui.marketplace.products.productdetails

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.market.Offer
import ru.ralvodex.switips.domain.entities.market.Product
import ru.ralvodex.switips.domain.entities.market.ProductDetails

object ProductDetailsScreen {


    /**
     * Дополнительно можно отдельный класс для рендера состояний
     */
    interface ViewRenderer{
        fun renderProductDetails(productDetails: ProductDetails?)
        fun renderChoiceOffer(offer: Offer?)
        fun renderChangeFavoriteState(state: LceStateGeneric<Product, String>?)
        fun renderChangeFavorite(changeFavorite: Boolean?)
    }

    interface View : MviView<ViewState> {
        fun backClicks(): Observable<Unit>
        fun offerSelections(): Observable<Offer>
        fun clearOfferClicks(): Observable<Unit>
        fun changeFavoriteClicks(): Observable<Unit>
    }

    /**
     * Every field defaults to null, so ViewState() is the empty state, and a changed state is
     * built with copy().
     */
    data class ViewState(
        val productDetails: ProductDetails? = null,
        val productState: LceStateGeneric<Unit, String>? = null,
        val choiceOffer: Offer? = null,
        val changeFavoriteState: LceStateGeneric<Product, String>? = null,
        val changeFavorite: Boolean? = null
    )

}
