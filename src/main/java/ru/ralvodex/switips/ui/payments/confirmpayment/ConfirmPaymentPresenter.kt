/*
 * Drives a payment confirmation screen. View clicks and model state streams become screen events.
 * reduce folds each event into the view state, and commandReducer turns some events into side
 * effects such as navigation or calls on paymentsModel. Confirmation and SMS resend results come
 * back through the model's state streams, with any errors mapped to UI messages by resourceReader.
 * A successful confirmation pushes the success screen with the same payment, currency and receiver
 * that the presenter was built with.
 */
package ru.ralvodex.switips.ui.payments.confirmpayment

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.push
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.payments.PaymentConfirm
import ru.ralvodex.switips.domain.entities.payments.PaymentReceiver
import ru.ralvodex.switips.domain.payments.PaymentsModel
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

class ConfirmPaymentPresenter @Inject constructor(
    private val paymentConfirm: PaymentConfirm,
    private val currency: String,
    private val paymentReceiver: PaymentReceiver,
    private val paymentsModel: PaymentsModel,
    private val router: Router<SwitipsRoute, in RouteContext>,
    private val resourceReader: ResourceReader,
    scope: Scope,
    schedulers: AppSchedulers
) : BaseMviPresenter<ConfirmPaymentScreen.View, ConfirmPaymentScreen.ViewState, ScreenEvent>(schedulers) {

    // Starts the SMS resend timer each time the initial state is requested
    override val initialState: ConfirmPaymentScreen.ViewState
        get() {
            paymentsModel.startSmsTimer()

            // secondToResend starts at 60 and is then replaced by each value that
            // SecondTextChanged carries from the model's timer stream.
            return ConfirmPaymentScreen.ViewState(
                paymentConfirm = paymentConfirm,
                secondToResend = 60,
                resendSmsState = null,
                confirmState = null
            )
        }

    override fun createIntents(): List<Observable<out ScreenEvent>> {
        val intents = listOf(
            intent { view -> view.toolbarNavigationClicks() }
                .map { BackStarted },

            intent { view -> view.confirmIntent() }
                .map(::ConfirmStarted),

            intent { paymentsModel.confirmTransactionState() }
                .map { asyncState ->
                    ConfirmTransactionStateChange(
                        LceStateGeneric(asyncState.isLoading, asyncState.content, asyncState.error?.errorToUiMessage(resourceReader))
                    )
                },

            intent { paymentsModel.publisherSmsTimer.hide() }
                .map { second: Int -> SecondTextChanged(second) },

            intent { view -> view.resendClicks() }
                .map { ResendSmsStarted },

            intent { paymentsModel.resendSmsByTransactionState() }
                .map { asyncState ->
                    ResendSmsByTransactionStateChange(
                        LceStateGeneric(asyncState.isLoading, asyncState.content, asyncState.error?.errorToUiMessage(resourceReader))
                    )
                }
        )
        return intents
    }

    /**
     * Returns the side effect to run for an event, or null when the event needs none.
     */
    override fun commandReducer(viewState: ConfirmPaymentScreen.ViewState, newState: ConfirmPaymentScreen.ViewState, viewEvent: ScreenEvent): (() -> Unit)? = when (viewEvent) {
        is BackStarted -> router.backCommand()
        is ConfirmStarted -> {
            // The id is read when the command is built, so a null id throws here rather than when
            // the command runs.
            val id = viewState.paymentConfirm.id!!
            fun() = paymentsModel.confirmTransaction(id, viewEvent.confirmCode)
        }

        is ConfirmTransactionStateChange -> {
            // Only success navigates. Loading and error states produce no command and reach the
            // view through confirmState in reduce.
            if (viewEvent.state.isSuccess) {
                router.push(SwitipsRoute.SuccessPaymentScreen(paymentConfirm, currency, paymentReceiver))
            } else {
                null
            }
        }

        is ResendSmsStarted -> {
            // If the payment has no id, the resend command does nothing instead of failing.
            val id = viewState.paymentConfirm.id
            fun() {
                if (id != null) {
                    paymentsModel.resendSmsByTransaction(id)
                }
            }
        }
        else -> null
    }

    /**
     * Events that only trigger commands return the state unchanged, and each state-change event
     * replaces exactly one field.
     */
    override fun reduce(viewState: ConfirmPaymentScreen.ViewState, viewEvent: ScreenEvent): ConfirmPaymentScreen.ViewState {
        return when (viewEvent) {
            is BackStarted -> viewState
            is ConfirmStarted -> viewState
            is ResendSmsStarted -> viewState
            is ResendSmsByTransactionStateChange -> viewState.copy(resendSmsState = viewEvent.state)
            is SecondTextChanged -> viewState.copy(secondToResend = viewEvent.secondText)
            is ConfirmTransactionStateChange -> viewState.copy(confirmState = viewEvent.state)
        }
    }
}
