/*
 * Contract between controller and presenter: a stateless view state plus done and retry click
 * intents.
 */
package ru.ralvodex.switips.ui.payments.successpayment

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

interface SuccessPaymentScreen {

    object ViewState

    interface View : MviView<ViewState> {

        fun openDoneIntent(): Observable<Unit>

        fun openRetryIntent(): Observable<Unit>
    }

    interface ViewRenderer
}
