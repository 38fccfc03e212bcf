/*
 * Defines the MVI contract for a product-details screen: the view emits back, buy and
 * offer-selection clicks as Rx streams and is drawn from an immutable ViewState.
 */
package ru.ralvodex.switips.ui.marketplace.ProductDetail.productdetails

import io.reactivex.Observable
import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.market.Offer
import ru.ralvodex.switips.domain.entities.market.ProductDetails

class ProductDetailsScreen {
    interface View : MviView<ViewState> {
        fun backClicks(): Observable<Unit>
        fun buyClicks(): Observable<Unit>
        /**
         * Emits the chosen Offer itself rather than Unit, so whoever handles the click knows which
         * offer was picked.
         */
        fun offerClicks(): Observable<Offer>

    }

    interface ViewRenderer {
        fun showProductDetails(productDetails: ProductDetails)
        fun showOffer(offer: Offer)
    }

    /**
     * Every field defaults to null, so ViewState() with no arguments is the state before details
     * load or an offer is chosen.
     */
    data class ViewState(
        val productDetails: ProductDetails? = null,
        val productState: LceStateGeneric<Unit, String>? = null,
        val choiceOffer: Offer? = null
    )
}
