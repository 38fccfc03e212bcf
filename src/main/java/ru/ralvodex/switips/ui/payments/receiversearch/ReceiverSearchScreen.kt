/*
 * Declares the contract for the receiver search screen in MVI style. The view emits receiver
 * selections, back clicks and query text as intent streams and renders a single ViewState. The
 * renderer splits that state into the receiver list and its load state.
 */
package ru.ralvodex.switips.ui.payments.receiversearch

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.payments.PaymentReceiver

interface ReceiverSearchScreen {

    interface View : MviView<ViewState> {
        fun receiverSelections(): Observable<PaymentReceiver>
        fun backClicks(): Observable<Unit>
        fun queryIntent(): Observable<String>
    }

    interface ViewRenderer {
        fun renderReceivers(receivers: List<PaymentReceiver>?)
        fun renderReceiversState(state: LceStateGeneric<Unit, String>?)
    }

    data class ViewState(
        val receivers: List<PaymentReceiver>? = null,
        val receiversPaymentAvailableState: LceStateGeneric<Unit, String>? = null,
        val filter: String? = null
        )
}
