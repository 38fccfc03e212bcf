/*
 * Defines the contract for the all-receivers screen. There is one immutable ViewState that the
 * view renders, three click streams the view exposes as input, and a renderer interface with one
 * method per state field.
 */
package ru.ralvodex.switips.ui.payments.allreceivers

import io.reactivex.Observable
import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.payments.PaymentReceiver

object AllReceiverScreen {

    data class ViewState(
        val receivers: List<PaymentReceiver>? = null,
        val receiversPaymentAvailableState: LceStateGeneric<Unit, String>? = null
    )

    interface View : MviView<ViewState> {
        fun receiverClicks(): Observable<PaymentReceiver>
        fun backClicks(): Observable<Unit>
        fun searchClicks(): Observable<Unit>
    }

    interface ViewRenderer {
        fun renderReceivers(receivers: List<PaymentReceiver>?)
        fun renderPaymentAvailableState(paymentAvailableState: LceStateGeneric<Unit, String>?)
    }
}
