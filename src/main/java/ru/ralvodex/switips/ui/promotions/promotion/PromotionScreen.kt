/*
 * Defines the contract of an MVI promotion screen: the View exposes each user action as an RxJava
 * Observable and renders one ViewState, while ViewRenderer has one call per ViewState field, so a
 * state can be drawn field by field.
 */
package ru.ralvodex.switips.ui.promotions.promotion

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.shops.Shop

interface PromotionScreen {

    /**
     * Both hide flags feed set...Hidden calls, but isShowGetPromocode feeds
     * setGetPromocodeVisible, so it is true when the control is shown, not hidden.
     */
    data class ViewState(
        val gotoUrl: String?,
        val promocode: String?,
        val textPromocode: String?,
        val error: String?,
        val isShowGetPromocode: Boolean,
        val message: String?,
        val hideGotoShopButton: Boolean,
        val hideGotoShopLink: Boolean,
        val shop: Shop?
    )

    interface View : MviView<ViewState> {

        fun backClicks(): Observable<Unit>
        fun shopLayoutClicks(): Observable<Unit>
        fun promocodeClicks(): Observable<String>
        fun cancelCopyPromocodeClicks(): Observable<Unit>
        fun gotoShopRendered(): Observable<Unit>
        fun getPromocodeClicks(): Observable<Unit>
        fun textPromocodeClicks(): Observable<String>
        fun dismissCopyTextPromocodeClicks(): Observable<Unit>
        fun gotoShopClicks(): Observable<Unit>
    }
    interface ViewRenderer {
        fun showError(error: String?)
        fun showPromocode(promocode: String?)
        fun openGotoUrl(gotoUrl: String?)
        fun setGotoShopLinkHidden(hidden: Boolean)
        fun showTextPromocode(textPromocode: String?)
        fun setGotoShopButtonHidden(hidden: Boolean)
        fun setGetPromocodeVisible(visible: Boolean)
        fun showShop(shop: Shop?)
        fun showMessage(message: String?)
    }
}
