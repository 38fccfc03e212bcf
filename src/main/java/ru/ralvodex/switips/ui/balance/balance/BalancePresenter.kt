/*
 * Drives the balance screen in an MVI loop: createIntents turns the view's user intents and the
 * state streams of the balance, withdraw and purchase-country models into ScreenEvent objects,
 * reduce folds each event into an immutable ViewState, and createEffect picks the side effect for
 * that event, such as a model call or navigation. Model load states reach ViewState with their
 * errors already turned into UI messages through resourceReader. Some flows span both functions: a
 * swipe refresh sets a flag in reduce that decides where later refresh progress is stored, and a
 * withdraw check either navigates or raises an empty-balance error depending on the loaded
 * balances.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.push
import ru.ralvodex.base.ui.core.util.toWithdrawAvailableError
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.domain.balance.purchase.country.PurchaseCountryModel
import ru.ralvodex.switips.domain.balance.withdraw.WithdrawModel
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.balance.balance.BalanceScreen.ViewState
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.core.mappers.qrSendError
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

/**
 * Both models it calls for refreshes, QR codes and withdrawals are public constructor properties.
 * Every RouteContext built here casts the scope's name to String, so navigation requires that name
 * to be a String.
 */
class BalancePresenter(
    val balanceModel: BalanceModel,
    val withdrawModel: WithdrawModel,
    private val purchaseCountryModel: PurchaseCountryModel,
    private val resourceReader: ResourceReader,
    private val router: Router<SwitipsRoute, RouteContext>,
    private val scope: Scope,
    schedulers: AppSchedulers
) : BaseMviPresenter<BalanceScreen.View, ViewState, ScreenEvent>(schedulers) {

    /**
     * A getter, so each read builds a fresh state. Lists start empty, the one boolean starts false
     * and nullable fields start null; every load state starts idle holding Unit, except the sixth
     * argument, which starts as loading.
     */
    override val initialState: ViewState get() = ViewState(
        emptyList(),
        emptyList(),
        emptyList(),
        null,
        LceStateGeneric.withValue(Unit),
        LceStateGeneric.loading(),
        LceStateGeneric.withValue(Unit),
        LceStateGeneric.withValue(Unit),
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        false,
        null,
        null
    )

    /**
     * Entries that call it.* read view intents; the rest observe models. Every model load state is
     * rebuilt as LceStateGeneric with its error mapped to a displayable message, so raw errors
     * never enter ViewState. Voucher and order refreshes start in doOnNext with false as soon as
     * the view emits. The swipe refresh instead starts from createEffect and passes true.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
        intent { it.refreshAllThroughSwipeIntent() }.map { RefreshAllThroughSwipeStarted() },
        intent { balanceModel.refreshAllState() }.map { state ->
            RefreshAllStateChanged(
                LceStateGeneric(state.isLoading, state.content, state.error?.let { it.errorToUiMessage(resourceReader) })
            )
        },
        intent { balanceModel.refreshVouchersState() }.map { state ->
            RefreshVouchersStateChanged(
                LceStateGeneric(state.isLoading, state.content, state.error?.let { it.errorToUiMessage(resourceReader) })
            )
        },
        intent { balanceModel.refreshOrdersState() }.map { state ->
            RefreshOrdersStateChanged(
                LceStateGeneric(state.isLoading, state.content, state.error?.let { it.errorToUiMessage(resourceReader) })
            )
        },
        intent { balanceModel.balances() }.map(::BalanceChanged),
        intent { balanceModel.vouchers() }.map(::VoucherListChanged),
        intent { balanceModel.orders() }.map(::OrderListChanged),
        intent { it.refreshVouchersIntent() }.doOnNext { balanceModel.refreshVouchers(false) }
            .map { VoucherRefreshStarted() },
        intent { it.refreshOrdersIntent() }.doOnNext { balanceModel.refreshOrders(false) }
            .map { OrderRefreshStarted() },
        intent { it.qrCodeScanResultsIntent() }.map(QrCodeScanResultsMapper),
        intent { balanceModel.qrInfo() }.map(::QrInfoChanged),
        intent { it.qrCodeSendReportIntent() }.map { QrReportSendIntent() },
        intent { balanceModel.qrCodeSendState() }.map {
            // QR send failures are mapped with qrSendError rather than the errorToUiMessage
            // mapping used for the other load states.
            QrCodeSendStateChanged(
                LceStateGeneric(it.isLoading, it.content, it.error?.let { error -> error.qrSendError(resourceReader) })
            )
        },
        intent { it.qrCodeSendSuccessDismissedIntent() }.map { QrCodeSendSuccessDismissed() },
        intent { it.qrCodeSendErrorDismissedIntent() }.map { QrCodeSendErrorDismissed() },
        intent { balanceModel.qrReportState() }.map { state ->
            QrReportSendStateChanges(
                LceStateGeneric(
                    state.isLoading,
                    state.content,
                    state.error?.let {
                        // Passes the report-failed string resource to errorToUiMessage as the
                        // fallback message for report errors.
                        it.errorToUiMessage(resourceReader, R.string.balance_qr_code_report_failed_fallback_message)
                    }
                )
            )
        },
        intent { it.qrCodeSendReportSuccessDismissedIntent() }.map { QrCodeSendReportSuccessDismissed() },
        intent { it.qrCodeSendReportErrorDismissedIntent() }.map { QrCodeSendReportErrorDismissed() },
        intent { it.withdrawRequestsIntent() }.map { WithdrawRequested() },
        intent { withdrawModel.withdrawAvailableChanges() }.map { state ->
            WithdrawAvailableStateChanged(
                LceStateGeneric(state.isLoading, state.content, state.error?.let { it.toWithdrawAvailableError(resourceReader) })
            )
        },
        intent { withdrawModel.observeWithdrawAvailable() }.map { WithdrawAvailable() },
        intent { it.withdrawDeclinedMessageDismissesIntent() }.map { WithdrawDeclinedMessageDismissed() },
        intent { it.withdrawDeclinedMessageAcceptedIntent() }.map { WithdrawDeclinedMessageAccepted() },
        intent { it.refreshAllErrorsDismissesIntent() }.map { RefreshAllErrorDismissed() },
        intent { it.refreshVouchersErrorDismissesIntent() }.map { RefreshVouchersErrorDismissed() },
        intent { it.refreshOrdersErrorDismissesIntent() }.map { RefreshOrdersErrorDismissed() },
        intent { it.openPurchaseRegisterIntent() }.map { OpenPurchaseRegisterStarted() },
        intent { it.openedPurchaseRegisterIntent() }.map { OpenedPurchaseRegister() },
        intent { purchaseCountryModel.isCountryRemembered() }.map(::PurchaseCountryRememberedResult),
        intent { purchaseCountryModel.purchaseCountry() }.map(::PurchaseCountryResult),
        intent { purchaseCountryModel.purchaseCountryState() }.map { state ->
            PurchaseCountryStateChange(
                LceStateGeneric(state.isLoading, state.content, state.error?.let { it.errorToUiMessage(resourceReader) })
            )
        },
        intent { it.changePurchaseCountryIntent() }.map { OpenChangePurchaseCountryStarted() },
        intent { it.createManualPurchaseRegisterIntent() }.map(::OpenManualPurchaseRegisterStarted),
        intent { it.emptyBalanceDismissesIntent() }.map { EmptyBalanceErrorDismissed() }
    )

    /**
     * Loads everything once when the view first attaches. It passes the same true argument as a
     * swipe refresh; the voucher and order refreshes pass false.
     */
    override fun onFirstAttach() {
        balanceModel.refreshAll(true)
    }

    /**
     * Receives both states and the event and returns a deferred action, or null when the event
     * needs none. previousState is the state before this event was reduced, so checks here see
     * pre-event values.
     */
    override fun createEffect(
        previousState: ViewState,
        newState: ViewState,
        event: ScreenEvent
    ): (() -> Unit)? {
        // WithdrawAvailable navigates to currency selection only when balances are loaded; with an
        // empty list no effect runs and reduce sets emptyBalanceError to true instead.
        // QrReportSendIntent needs a scanned code, which reduce stores on QrCodeScanSuccess; if no
        // code was stored, requireNotNull throws IllegalArgumentException. The navigate and push
        // branches return the router's result directly as the effect, while the withdraw branch
        // wraps navigateTo and invokes what it returns.
        return when (event) {
            is RefreshAllThroughSwipeStarted -> { -> balanceModel.refreshAll(true) }
            is WithdrawRequested -> { -> withdrawModel.checkWithdrawAvailable() }
            is WithdrawAvailable -> if (previousState.balances.isNotEmpty()) { -> router.navigateTo(SwitipsRoute.SelectWithdrawCurrencyScreen, RouteContext(scope.name as String)).invoke() } else null
            is QrCodeSendSuccessDismissed, is QrCodeSendErrorDismissed -> { -> balanceModel.clearQrCodeState() }
            is QrCodeScanSuccess -> { -> balanceModel.sendQrCode(event.code) }
            is QrReportSendIntent -> { -> balanceModel.sendQrReport(requireNotNull(previousState.code)) }
            is OpenChangePurchaseCountryStarted -> router.navigate(
                SwitipsRoute.ChangePurchaseCountryScreen,
                RouteContext(scopeName = scope.name as String, transitionType = RouterTransitionType.Fade)
            )
            is OpenManualPurchaseRegisterStarted -> router.navigate(
                SwitipsRoute.ManualPurchaseRegisterScreen(country = event.country),
                RouteContext(scopeName = scope.name as String, transitionType = RouterTransitionType.Fade)
            )
            is OpenPurchaseRegisterStarted -> { -> previousState.purchaseCountry }

            is QrCodeSendReportSuccessDismissed, is QrCodeSendReportErrorDismissed -> { -> balanceModel.clearQrReportState() }
            is WithdrawDeclinedMessageAccepted -> router.push(
                SwitipsRoute.PaypassSetupScreen(restartAfterSave = false)
            )
            else -> null
        }
    }

    /**
     * Computes the next state from only the previous state and the event. The when has no else, so
     * a new event type needs its own branch here. Events handled only in createEffect, such as
     * WithdrawRequested, return the state unchanged. Dismiss events clear only what they refer to:
     * RefreshVouchersErrorDismissed keeps the loading flag and content and nulls just the error.
     */
    override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState =
        when (event) {
            is OpenPurchaseRegisterStarted -> previousState.copy(
                openPurchaseRegister = if (previousState.isPurchaseCountryRemembered) {
                    // Opening the register is signalled by a non-null openPurchaseRegister, set
                    // only when the country is remembered. OpenedPurchaseRegister resets it to
                    // null once the view reports that it opened the register.
                    previousState.purchaseCountry
                } else {
                    // Without a remembered country the field stays null, so this event leaves
                    // nothing to open.
                    null
                }
            )
            is OpenedPurchaseRegister -> previousState.copy(openPurchaseRegister = null)
            is PurchaseCountryResult -> previousState.copy(purchaseCountry = event.country)
            is RefreshAllThroughSwipeStarted -> previousState.copy(
                refreshThroughSwipe = Unit
            )
            is RefreshAllStateChanged -> {
                // while a swipe refresh is pending its progress goes to the swipe state only
                val isRefreshingThroughSwipe = previousState.refreshThroughSwipe != null
                // Swipe example: RefreshAllThroughSwipeStarted sets refreshThroughSwipe to Unit. A
                // loading update then goes into refreshAllThroughSwipeState while refreshAllState
                // is held idle. The first non-loading update, content or error, also lands in the
                // swipe state and clears the flag, so later updates go back to refreshAllState.
                previousState.copy(
                    refreshAllState = if (isRefreshingThroughSwipe) {
                        // Held idle during a swipe, so the non-swipe state carries neither
                        // progress nor an error from that refresh.
                        LceStateGeneric.withValue(Unit)
                    } else {
                        event.state
                    },
                    refreshAllThroughSwipeState = if (isRefreshingThroughSwipe) {
                        // An error from a swipe refresh stays here until RefreshAllErrorDismissed
                        // resets this state to idle.
                        event.state
                    } else {
                        LceStateGeneric.withValue(Unit)
                    }
                ).let {
                    // The flag is cleared only once loading ends. Clearing it earlier would send
                    // the rest of the same refresh to refreshAllState.
                    if (isRefreshingThroughSwipe && !event.state.isLoading) {
                        it.copy(refreshThroughSwipe = null)
                    } else {
                        it
                    }
                }
            }
            is RefreshVouchersStateChanged -> previousState.copy(
                refreshVouchersState = event.state
            )
            is RefreshOrdersStateChanged -> previousState.copy(
                refreshOrdersState = event.state
            )
            is BalanceChanged -> previousState.copy(
                balances = event.balances
            )
            is VoucherListChanged -> previousState.copy(
                vouchers = event.vouchers
            )
            is OrderListChanged -> previousState.copy(
                orders = event.orders
            )
            is VoucherRefreshStarted -> previousState.copy(
                refreshVouchersState = LceStateGeneric.loading()
            )
            is OrderRefreshStarted -> previousState.copy(
                refreshOrdersState = LceStateGeneric.loading()
            )
            is QrCodeScanSuccess -> previousState.copy(
                code = event.code
            )
            is QrCodeScanError -> previousState
            is QrInfoChanged -> previousState.copy(
                qrInfo = event.info
            )
            is QrCodeSendStateChanged -> previousState.copy(
                qrCodeSendState = event.state
            )
            is QrReportSendIntent -> previousState
            is QrReportSendStateChanges -> previousState.copy(
                qrReportState = event.state
            )
            is WithdrawRequested -> previousState
            is WithdrawDeclinedMessageDismissed -> previousState.copy(withdrawAvailableState = null)
            is WithdrawAvailable -> previousState.copy(emptyBalanceError = previousState.balances.isEmpty())
            is WithdrawAvailableStateChanged -> previousState.copy(
                withdrawAvailableState = event.state
            )
            is RefreshAllErrorDismissed -> previousState.copy(
                refreshAllState = previousState
                    .refreshAllState
                    .copy(error = null),
                refreshAllThroughSwipeState = LceStateGeneric.withValue(Unit)
            )
            is RefreshVouchersErrorDismissed -> previousState.copy(
                refreshVouchersState = previousState
                    .refreshVouchersState
                    .copy(error = null)
            )
            is RefreshOrdersErrorDismissed -> previousState.copy(
                refreshOrdersState = previousState
                    .refreshOrdersState
                    .copy(error = null)
            )
            is QrCodeSendSuccessDismissed, is QrCodeSendErrorDismissed -> previousState.copy(
                qrInfo = null,
                qrCodeSendState = null
            )
            is QrCodeSendReportSuccessDismissed, is QrCodeSendReportErrorDismissed -> previousState.copy(
                qrReportState = null
            )
            is EmptyBalanceErrorDismissed -> previousState.copy(
                emptyBalanceError = null
            )
            is PurchaseCountryStateChange -> previousState
            is PurchaseCountryRememberedResult -> previousState.copy(
                isPurchaseCountryRemembered = event.isRemembered
            )
            is WithdrawDeclinedMessageAccepted -> previousState
            is OpenChangePurchaseCountryStarted -> previousState
            is OpenManualPurchaseRegisterStarted -> previousState
        }
}
