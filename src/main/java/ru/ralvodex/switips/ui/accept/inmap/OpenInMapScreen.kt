/*
 * Defines the contract of a screen that shows shops on a map and registers a purchase with or
 * without a partner. The View exposes each user action as an RxJava Observable and receives
 * ViewState through MviView. ViewRenderer splits the drawing of the register-related parts into
 * separate calls.
 */
package ru.ralvodex.switips.ui.accept.inmap

import io.reactivex.Observable
import ru.ralvodex.base.core.util.Uniqum
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.ui.accept.ManualRegisterError
import ru.ralvodex.switips.ui.shops.pages.shopsmap.ShopItem

object OpenInMapScreen {

    interface View : MviView<ViewState> {
        /**
         * Emits a raw String for each scan; the View passes the text through unchanged.
         */
        fun scanPartnerIntent(): Observable<String>

        fun feedbackClicks(): Observable<Unit>

        fun sendWithoutPartnerClicks(): Observable<Unit>

        fun noFindPartnerClicks(): Observable<Unit>

        fun registerErrorDialogDismissed(): Observable<Unit>

        fun openLocationClicks(): Observable<Unit>

        fun backClicks(): Observable<Unit>

        fun sendWithPartnerClicks(): Observable<Unit>

        fun retryClicks(): Observable<Unit>

        fun shopClicks(): Observable<ShopItem>
    }

    /**
     * Every field has a default, so ViewState() is the empty initial state. The Unit? fields work
     * as one-shot events: a non-null Unit means the event is pending, and null means there is
     * nothing to show.
     */
    data class ViewState(
        val shop: ShopItem? = null,
        val sendWithoutPartner: Unit? = null,
        val showNoFindPartnerEvent: Unit? = null,
        val manualRegisterState: LceStateGeneric<Unit, ManualRegisterError>? = null,
        val needConfirmQR: Uniqum<ManualRegisterError> = Uniqum()
    )

    interface ViewRenderer {

        /**
         * A null event means nothing is to be started, so the renderer should do nothing for it.
         */
        fun renderStartSendWithoutPartner(event: Unit?)

        fun renderNeedConfirmQr(event: Uniqum<ManualRegisterError>)

        fun renderManualRegisterState(state: LceStateGeneric<Unit, ManualRegisterError>?)
    }
}
