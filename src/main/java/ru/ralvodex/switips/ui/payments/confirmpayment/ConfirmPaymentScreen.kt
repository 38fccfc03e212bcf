package ru.ralvodex.switips.ui.payments.confirmpayment

import io.reactivex.Observable
import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.payments.PaymentConfirm

object ConfirmPaymentScreen {

    /**
     * A null secondToResend and a null LCE state mean there is nothing to show for that part.
     */
    data class ViewState(
        val paymentConfirm: PaymentConfirm,
        /** Second For Resend Sms*/
        val secondToResend: Int?,
        /** Payment confirm state */
        val confirmState: LceStateGeneric<Unit, String>?,
        /** Display state of resend sms */
        val resendSmsState: LceStateGeneric<Unit, String>?
    )

    /**
     * Intents that the presenter subscribes to.
     */
    interface View : MviView<ConfirmPaymentScreen.ViewState> {

        /** Observable of click back */
        fun toolbarNavigationClicks(): Observable<Unit>

        /** Observable of  pin enter event */
        fun confirmIntent(): Observable<String>

        /** Observable of resend sms button click */
        fun resendClicks(): Observable<Unit>
    }

    /**
     * Per-field render calls; the controller implements both this interface and View.
     */
    interface ViewRenderer {

        /** View for LCE state of confirm code */
        fun renderConfirmState(state: LceStateGeneric<Unit, String>?)

        /** View for LCE state of resend sms */
        fun renderResendState(state: LceStateGeneric<Unit, String>?)

        /** View second of resend */
        fun renderSecondsToResend(seconds: Int?)
    }
}
