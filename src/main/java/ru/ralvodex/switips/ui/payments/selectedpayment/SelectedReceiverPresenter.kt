/*
 * Drives the screen for paying one chosen receiver in an MVI loop. createIntents turns view inputs
 * and payments-model streams into ScreenEvents. reduce folds each event into a new ViewState, and
 * commandReducer, given the state before and after, returns an optional side-effect lambda that
 * calls the payments model or navigates. A valid amount edit sends a payment with the last flag
 * true, and a confirm click sends one with it false. A response needing confirmation opens the
 * confirm screen, and a transfer result opens the success screen.
 */
package ru.ralvodex.switips.ui.payments.selectedpayment

import io.reactivex.Observable
import java.math.BigDecimal
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.push
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.Currency
import ru.ralvodex.switips.domain.entities.errors.network.NetworkError
import ru.ralvodex.switips.domain.entities.payments.PaymentReceiver
import ru.ralvodex.switips.domain.payments.PaymentReceiverRepositoryImpl
import ru.ralvodex.switips.domain.payments.PaymentsModel
import ru.ralvodex.switips.domain.payments.PaymentsModelImpl
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.payments.selectedpayment.SelectedReceiverScreen.View
import ru.ralvodex.switips.ui.payments.selectedpayment.SelectedReceiverScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

/**
 * The injected receiver is the one the screen pays: its amountMin and amountMax bound the amount
 * in both reducers, and it is passed to every payment call and every pushed route.
 */
class SelectedReceiverPresenter @Inject constructor(
    private val receiver: PaymentReceiver,
    private val paymentsModel: PaymentsModel,
    private val router: Router<SwitipsRoute, in RouteContext>,
    private val resourceReader: ResourceReader,
    scope: Scope,
    appSchedulers: AppSchedulers
) : BaseMviPresenter<View, ViewState, ScreenEvent>(appSchedulers) {

    override val initialState: ViewState
        get() = ViewState(sendState = null)

    /**
     * Each stream becomes one event type. paramReceivers and confirmTransactionState are each
     * subscribed twice. One copy keeps the raw value (ParamsReceiverGet, and
     * ConfirmTransactionStateChange, whose error type reduce inspects). The other is mapped for
     * display, as distinct param lists or as errors turned into UI messages.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
        intent { it.backClicks() }
            .map { BackStarted },
        intent { (paymentsModel as PaymentsModelImpl).paramReceivers() }
            .map { ParamsReceiverGet(it) },
        intent { (paymentsModel as PaymentsModelImpl).paramReceivers() }
            .distinctUntilChanged()
            .map { ParamsReceiverResult(it) },
        intent { (paymentsModel as PaymentsModelImpl).loadParamReceiverState() }
            .map { state ->
                LoadParamsReceiverStateChange(
                    LceStateGeneric(
                        state.isLoading,
                        state.content,
                        state.error?.let { it.errorToUiMessage(resourceReader) }
                    )
                )
            },
        intent { ((paymentsModel as PaymentsModelImpl)
            .paymentReceiverRepository as PaymentReceiverRepositoryImpl).transferResult }
            .map { ConfirmTransactionResult },
        intent { it.confirmClicks() }
            .map {
                SendPaymentsStarted
            },
        intent {
            (paymentsModel as  PaymentsModelImpl)
                    .balances()
                    .map { list ->
                        // only rouble balances can be used for payments
                        list.filter {
                            it.currency == Currency.RUB.rawValue
                        }
                    }
        }
            .map { balances -> BalanceResult(balances) },
        intent { it.paramsTextChanges() }
            .map { params ->
                ParamsTextChanged(params)
            },
        intent { it.currencyChanges() }
            .map {
                ConfirmStarted(it)
            },
        intent { it.sendClicks() }.map { ConfirmCancel },
        intent { it.amountChanges() }
            .map {
                CurrentAmountTextChanged(it)
            },

        intent { it.minAmountChanges() }
            .map {
                CurrentCurrencyChanged(it)
            },

        intent { (paymentsModel as PaymentsModelImpl)
                .sendPaymentState()
        }
            .distinctUntilChanged()
            .map { state ->
                val originSendState = state.first
                // sendPaymentState emits a pair and only its first part is used; its error becomes
                // a UI message shown through sendState.
                SendPaymentStateChange(
                    LceStateGeneric(
                        originSendState.isLoading,
                        originSendState.content,
                        originSendState.error?.let { it.errorToUiMessage(resourceReader) }
                    )
                )
            },

        intent { ((paymentsModel as PaymentsModelImpl)
                .paymentReceiverRepository as PaymentReceiverRepositoryImpl).paymentRelay }
            .map { SendPaymentResult(it) },

        intent { (paymentsModel as PaymentsModelImpl).confirmTransactionState() }
            .map { state ->
                ConfirmTransactionStateChangeUi(
                    LceStateGeneric(
                        state.isLoading,
                        state.content,
                        state.error?.let { error -> error.errorToUiMessage(resourceReader) }
                    )
                )
            },
        intent { (paymentsModel as PaymentsModelImpl).confirmTransactionState() }
            .map { state -> ConfirmTransactionStateChange(state) }
    )

    /**
     * Returns the side effect for an event, or null for none; calls are wrapped in lambdas so they
     * run only when the base presenter invokes them.
     */
    override fun commandReducer(previousState: ViewState, newState: ViewState, event: ScreenEvent): (() -> Unit)? {
        return when(event) {
            is BackStarted -> (router as ConductorAppRouter).back().let { back -> { back() } }

            is SendPaymentsStarted -> {
                // Amount, currency and params are read from the state before this event and
                // captured, so the lambda sends what the view held when confirm was clicked.
                val currentAmount = previousState.currentAmount
                val currency = previousState.currentCurrency
                val paramsPayment = previousState.paramsPayment
                {
                    // With no amount entered the lambda does nothing; otherwise the payment goes
                    // out with the last flag false, unlike the per-edit call below.
                    currentAmount?.let {
                       paymentsModel
                               .sendPayment(
                                       currentAmount, currency,
                                       paramsPayment, receiver, false)
                    }
                }
            }
            is CurrentAmountTextChanged -> {
                val currentAmount = event.currentAmount
                val currency = previousState.currentCurrency
                val params = previousState.paramsPayment

                // A payment call is made only for an amount that reads as a number inside the
                // receiver's bounds, with the last flag set to true. With min "100", the text "50"
                // gives no command.
                if (currentAmount.toBigDecimalOrNull() != null) {
                    // compareTo ignores scale, so amount "100.0" against min "100" is not below it
                    // and still gives a command.
                    val minAmount = receiver.amountMin
                    if (minAmount != null && BigDecimal(currentAmount).compareTo(BigDecimal(minAmount)) < 0)
                        null else {
                            val maxAmount = receiver.amountMax
                            // With max "500", the text "600" gives no command, just as an amount
                            // under the minimum does.
                            if (maxAmount != null && BigDecimal(currentAmount).compareTo(BigDecimal(maxAmount)) > 0) null
                            else {
                                {
                                    paymentsModel.sendPayment(
                                            currentAmount,
                                            currency, params, receiver, true)
                                }
                            }
                        }
                } else null
            }
            is ConfirmStarted -> {
                // The code from the event is paired with the id of the confirmation stored by
                // SendPaymentResult; if none is held, the lambda does nothing.
                val confirmCode = event.confirmCode
                val confirmId = previousState.paymentConfirm?.id
                {
                    confirmId?.let {
                        paymentsModel
                                .confirmTransaction(it, confirmCode)
                    }
                }
            }

            is ConfirmTransactionResult -> {
                // Reads previousState because reduce clears paymentConfirm for this same event;
                // the success screen is pushed only when both a currency and a confirmation were
                // held.
                previousState.currentCurrency?.let { currency ->
                    val paymentResponse = previousState.paymentConfirm
                    paymentResponse?.let {
                        router.push(
                                SwitipsRoute.SuccessPaymentScreen(it,
                                        currency, receiver))
                            .let { push -> { push() } }
                    }
                }
            }
            is SendPaymentResult -> {
                val confirm = event.paymentConfirm
                // Only a response with needConfirm true navigates; a null response or a null or
                // false needConfirm gives no command, though reduce still stores the response.
                if (confirm != null && confirm.needConfirm == true) {
                    val currency = previousState.currentCurrency!!
                    router.push(SwitipsRoute.ConfirmPaymentScreen(confirm, currency, receiver))
                        .let { push -> { push() } }
                } else null
            }
            else -> null
        }
    }

    /**
     * Runs for every event; events that only trigger commands, such as BackStarted or
     * ConfirmStarted, return previousState unchanged.
     */
    override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState {
        return when(event) {
            is BackStarted -> { previousState  }
            is ParamsReceiverResult -> previousState.copy(paramReceiverList = event.params)
            is ParamsReceiverGet -> previousState
            is LoadParamsReceiverStateChange -> previousState
            is SendPaymentsStarted -> previousState
            is BalanceResult -> previousState.copy(balances = event.balances)
            is ParamsTextChanged -> {
                // The params map is changed in place under the event's key, e.g. pair ("a", "1")
                // sets a to "1"; when paramsPayment is null the edit is dropped. The copy keeps
                // the same map reference.
                previousState.paramsPayment?.let {
                    val pair = event.params
                    it[pair.first] = pair.second
                }
                previousState.copy(paramsPayment = previousState.paramsPayment)
            }
            is CurrentAmountTextChanged -> {
                val amount = event.currentAmount
                // Text that is not a number counts as zero, and a missing or non-numeric bound
                // also counts as zero, meaning no limit; a zero amount skips both bound checks.
                val amountBd = amount.toBigDecimalOrNull() ?: BigDecimal.ZERO
                val minAmount = receiver.amountMin?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                val maxAmount = receiver.amountMax?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                var isValid = true
                // todo убрать null assertion
                val minimumExceed = if (amountBd != BigDecimal.ZERO && minAmount != BigDecimal.ZERO && amountBd < minAmount) {
                    isValid = false
                    receiver.amountMin.let {
                        Pair(it!!, true)
                    }
                } else null

                // Mirrors the minimum check: with max "500" and text "600", showMaxMessage becomes
                // ("500", true).
                val maxExceed = if (amountBd != BigDecimal.ZERO && maxAmount != BigDecimal.ZERO && amountBd > maxAmount) {
                    isValid = false
                    receiver.amountMax.let {
                        Pair(it!!, true)
                    }
                } else null

                // Empty text disables send without showing a bound message.
                if (amount.isEmpty()) {
                    isValid = false
                }
                // Any amount edit drops a held paymentConfirm, so a later ConfirmStarted finds no
                // id until a new SendPaymentResult arrives.
                previousState.copy(
                        currentAmount = event.currentAmount,
                        paymentConfirm = null,
                        showMinMessage = minimumExceed,
                        showMaxMessage = maxExceed,
                        enableSend = isValid)
            }
            is CurrentCurrencyChanged -> previousState.copy(currentCurrency = event.currentCurrency)
            is ConfirmStarted -> previousState
            is SendPaymentStateChange -> previousState.copy(sendState = event.state)
            is ConfirmTransactionResult -> previousState.copy(
                currentAmount = null,
                paymentConfirm = null
            )
            is SendPaymentResult -> previousState.copy(paymentConfirm = event.paymentConfirm)
            is ConfirmTransactionStateChange -> {
                // Only an error of type InvalidConfirmCode sets showConfirmDialog, and
                // ConfirmCancel clears it to null; other states leave the view state as it is,
                // their messages reaching the view through ConfirmTransactionStateChangeUi.
                if (event.state.isError
                        && event.state.error is NetworkError.ServerError.InvalidConfirmCode) {
                    previousState.copy(showConfirmDialog =  Unit to true)
                } else {
                    previousState
                }
            }
            is ConfirmTransactionStateChangeUi -> previousState.copy(sendState = event.state)
            is ConfirmCancel -> previousState.copy(showConfirmDialog = null)
        }
    }

    /**
     * Asks the model to refresh parameters for this receiver when the view first attaches, which
     * feeds the paramReceivers and loadParamReceiverState intents.
     */
    override fun onFirstAttach() {
        (paymentsModel as  PaymentsModelImpl)
                .refreshParamReceiver(receiver)
    }
}
