/*
 * Backs the balance, voucher, order, finance, QR and currency-converter screens with one reactive
 * model whose requests are queued through schedule(). Each public action builds a Request,
 * createCommand turns it into repository work, and that work's loading, content and error progress
 * comes back as Result values. reduce folds each Result into one field of the immutable State, and
 * each *State() accessor reads a single field back out of stateChanges. Data streams such as
 * balances() or vouchers() skip this loop and read straight from the repositories for the first
 * user id seen. State begins as an empty State() in which every field is null.
 */
package ru.ralvodex.switips.domain.balance

import ru.ralvodex.base.ui.core.util.toLceEventObservable

import io.reactivex.Completable
import io.reactivex.Observable

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.DummyReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.data.storage.persistence.FirebaseTokenPersistence
import ru.ralvodex.switips.domain.entities.Currency
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.domain.entities.converter.ConverterFromTo
import ru.ralvodex.switips.domain.entities.finance.Finance
import ru.ralvodex.switips.domain.entities.finance.FinanceFilter
import ru.ralvodex.switips.domain.entities.finance.FinanceMonthSummary
import ru.ralvodex.switips.domain.entities.finance.FinanceSummary
import ru.ralvodex.switips.domain.entities.fiscal.QrInfo
import ru.ralvodex.switips.domain.entities.order.Order
import ru.ralvodex.switips.domain.entities.order.OrderTracking
import ru.ralvodex.switips.domain.entities.voucher.Voucher
import ru.ralvodex.switips.repository.authentication.AuthenticationRepository
import ru.ralvodex.switips.repository.balance.BalanceRepository
import ru.ralvodex.switips.repository.balance.converter.ConverterRepository
import ru.ralvodex.switips.repository.profile.ProfileRepository

/**
 * The base class holds the Request/State/Result loop; BalanceModel is the interface the screens
 * call. balanceRepository stays public while the other dependencies are private.
 */
class BalanceModelImpl(
    val balanceRepository: BalanceRepository,
    private val authRepository: AuthenticationRepository,
    profileRepository: ProfileRepository,
    private val converterRepository: ConverterRepository,
    private val firebaseTokenPersistence: FirebaseTokenPersistence,
    schedulers: AppSchedulers
) : DummyReactiveModel<BalanceModelImpl.Request, BalanceModelImpl.State, BalanceModelImpl.Result>(State(), schedulers), BalanceModel {

    /**
     * The current state is not read here, so a command depends only on its request. User-scoped
     * requests use take(1) on currentUserId() so each command runs once for the id current at that
     * moment and then completes, instead of running again on every later id emission.
     */
    override fun createCommand(request: Request, state: State): Observable<Result> {
        // The when is exhaustive over the sealed Request class, so adding a request subtype will
        // not compile until it gets a branch. In every branch, toLceEventObservable wraps each LCE
        // state of the completable into the Result the lambda builds. UpdatePinned reports as
        // RefreshPinnedStateChange, and UpdateFilterFinance shares RefreshFinancesStateChange with
        // PageFinances. UpdateFromTo, UpdateFrom and UpdateTo skip the user id and call the
        // converter repository directly; !! throws if it returns null. ClearQrReportState does no
        // work at all: an already-complete Completable exists only to emit the reset Result.
        return when (request) {
            is Request.RefreshAll -> authRepository.currentUserId().take(1)
                .flatMapCompletable(RefreshAllCommand(this, request))
                .toLceEventObservable { Result.RefreshAllStateChange(it) }
            is Request.RefreshVouchers -> authRepository.currentUserId().take(1)
                .flatMapCompletable(RefreshVouchersCommand(this, request))
                .toLceEventObservable { Result.RefreshVouchersStateChange(it) }
            is Request.RefreshOrders -> authRepository.currentUserId().take(1)
                .flatMapCompletable(RefreshOrdersCommand(this, request))
                .toLceEventObservable { Result.RefreshOrdersStateChange(it) }
            is Request.SendQrCode -> authRepository.currentUserId().take(1)
                .flatMapCompletable(SendQrCodeCommand(this, request))
                .toLceEventObservable { Result.SendQrCodeStateChange(it) }
            is Request.SendQrReport -> authRepository.currentUserId().take(1)
                .flatMapCompletable(SendQrReportMapper(this, request))
                .toLceEventObservable { Result.SendQrReportStateChange(it) }
            is Request.UpdatePinned -> authRepository.currentUserId().take(1)
                .flatMapCompletable(UpdatePinnedCommand(this, request))
                .toLceEventObservable { Result.RefreshPinnedStateChange(it) }
            is Request.UpdateFromTo -> converterRepository.updateFromTo(request.fromTo)!!
                .toLceEventObservable { Result.RefreshFromToStateChange(it) }
            is Request.UpdateFrom -> converterRepository.updateFrom(request.from)!!
                .toLceEventObservable { Result.RefreshFromToStateChange(it) }
            is Request.UpdateTo -> converterRepository.updateTo(request.to)!!
                .toLceEventObservable { Result.RefreshFromToStateChange(it) }
            is Request.ClearQrCodeState -> balanceRepository.clearAll().toLceEventObservable { Result.ClearQrCodeState() }
            is Request.ClearQrReportState -> Completable.complete().toLceEventObservable { Result.ClearQrReportState() }
            is Request.LoadOrderTracking -> balanceRepository.updateOrderTracking(request.orderId, true)
                .toLceEventObservable { Result.LoadOrderTrackingStateChange(it) }
            is Request.PageFinances -> authRepository.currentUserId().take(1)
                .flatMapCompletable(RefreshFinancesCommand(this, request))
                .toLceEventObservable { Result.RefreshFinancesStateChange(it) }
            is Request.RefreshFinancesSummary -> authRepository.currentUserId().take(1)
                .flatMapCompletable(RefreshFinancesSummaryCommand(this, request))
                .toLceEventObservable { Result.RefreshFinancesSummaryStateChange(it) }
            is Request.RefreshFinancesMonthSummary -> authRepository.currentUserId().take(1)
                .flatMapCompletable(RefreshFinancesMonthSummaryCommand(this, request))
                .toLceEventObservable { Result.RefreshFinancesMonthSummaryStateChange(it) }
            is Request.UpdateFilterFinance -> authRepository.currentUserId().take(1)
                .flatMapCompletable(UpdateFilterMapper(this, request))
                .toLceEventObservable { Result.RefreshFinancesStateChange(it) }
        }
    }

    /**
     * Each Result replaces exactly one State field and leaves the others as they were. Because the
     * three converter requests all produce RefreshFromToStateChange, they overwrite one another's
     * progress in refreshFromToState, and page loads and filter updates likewise share
     * refreshFinancesState. The two Clear results set their field back to null, not to a new LCE
     * value.
     */
    override fun reduce(previousState: State, commandResult: Result) = when (commandResult) {
        is Result.RefreshAllStateChange -> previousState.copy(refreshAllState = commandResult.state)
        is Result.RefreshVouchersStateChange -> previousState.copy(refreshVouchersState = commandResult.state)
        is Result.RefreshOrdersStateChange -> previousState.copy(refreshOrdersState = commandResult.state)
        is Result.SendQrCodeStateChange -> previousState.copy(sendQrCodeState = commandResult.state)
        is Result.SendQrReportStateChange -> previousState.copy(sendQrReportState = commandResult.state)
        is Result.RefreshPinnedStateChange -> previousState.copy(refreshPinnedState = commandResult.state)
        is Result.RefreshFromToStateChange -> previousState.copy(refreshFromToState = commandResult.state)
        is Result.ClearQrCodeState -> previousState.copy(sendQrCodeState = null)
        is Result.ClearQrReportState -> previousState.copy(sendQrReportState = null)
        is Result.LoadOrderTrackingStateChange -> previousState.copy(loadOrderTrackingState = commandResult.state)
        is Result.RefreshFinancesStateChange -> previousState.copy(refreshFinancesState = commandResult.state)
        is Result.RefreshFinancesSummaryStateChange -> previousState.copy(refreshFinancesSummaryState = commandResult.state)
        is Result.RefreshFinancesMonthSummaryStateChange -> previousState.copy(refreshFinancesMonthSummaryState = commandResult.state)
    }

    /**
     * The same pattern repeats in every *State() accessor below. States where the field is null
     * are dropped, and distinctUntilChanged then compares against the last non-null value. A
     * Clear* reset is therefore never seen by subscribers, and after a clear, an equal state from
     * the next attempt is suppressed.
     */
    override fun refreshAllState() =
        stateChanges.filter { it.refreshAllState != null }
            .map { it.refreshAllState!! }
            .distinctUntilChanged()

    override fun refreshVouchersState() =
        stateChanges.filter { (it.refreshVouchersState != null) }
            .map { it.refreshVouchersState!! }
            .distinctUntilChanged()

    override fun refreshOrdersState() =
        stateChanges.filter { it.refreshOrdersState != null }
            .map { it.refreshOrdersState!! }
            .distinctUntilChanged()

    override fun qrCodeSendState() =
        stateChanges.filter { it.sendQrCodeState != null }
            .map { it.sendQrCodeState!! }
            .distinctUntilChanged()

    override fun qrReportState() =
        stateChanges.filter { it.sendQrReportState != null }
            .map { it.sendQrReportState!! }
            .distinctUntilChanged()

    override fun loadOrderTrackingState(): Observable<LceStateGeneric<Unit, Throwable>> =
        stateChanges.filter { it.loadOrderTrackingState != null }
            .map { it.loadOrderTrackingState!! }
            .distinctUntilChanged()


    /**
     * initialRefreshDone lives in the companion object, so it is shared by every instance in the
     * process rather than tracked per model. After the first call, the argument is negated:
     * refreshAll(false) schedules RefreshAll(skipCache = true), and refreshAll(true) schedules
     * skipCache = false.
     */
    override fun refreshAll(skipCache: Boolean) {
        // The very first refresh always bypasses the cache
        if (!initialRefreshDone) {
            schedule(Request.RefreshAll(skipCache = true))
            initialRefreshDone = true
        } else {
            schedule(Request.RefreshAll(skipCache = skipCache.not()))
        }
    }

    /**
     * As in refreshAll, the argument is negated before it is stored in the request; refreshOrders
     * below does the same.
     */
    override fun refreshVouchers(skipCache: Boolean) = schedule(Request.RefreshVouchers(skipCache = skipCache.not()))

    override fun refreshOrders(skipCache: Boolean) = schedule(Request.RefreshOrders(skipCache = skipCache.not()))

    /**
     * The device id comes from the stored push token read at call time; when no token is stored,
     * the fixed placeholder string is sent instead, so the request always carries a non-null id.
     */
    override fun sendQrCode(code: String, qrPartner: String?) {
        val deviceId = firebaseTokenPersistence.token ?: "no_firebase_token"
        schedule(Request.SendQrCode(code, qrPartner, deviceId))
    }

    /**
     * Page requests always set skipCache to true whatever the caller wants, and size is carried
     * into the request's count field.
     */
    override fun pageFinances(currency: Currency, financeFilter: FinanceFilter?, page: Int, size: Int) {
        schedule(Request.PageFinances(currency, true, financeFilter, page, size))
    }

    override fun updateFilterFinance(financeFilter: FinanceFilter) {
        schedule(Request.UpdateFilterFinance(financeFilter))
    }

    override fun sendQrReport(code: String) = schedule(Request.SendQrReport(code))

    /**
     * The user id is fixed by take(1) and then flatMap follows the repository stream for as long
     * as it emits. A user change after subscribing does not switch the stream to the new user;
     * finances(), vouchers(), orders() and the summary streams below behave the same way.
     */
    override fun balances(): Observable<List<Balance>> =
        authRepository.currentUserId().take(1).flatMap { balanceRepository.balance(it) }

    override fun pinnedCurrencies(): Observable<List<String>> = balanceRepository.pinnedCurrencies()

    override fun finances(): Observable<List<Finance>> =
        authRepository.currentUserId().take(1).flatMap { balanceRepository.observeFinances(it) }

    override fun vouchers(): Observable<List<Voucher>> =
        authRepository.currentUserId().take(1).flatMap { balanceRepository.vouchers(it) }

    override fun orders(): Observable<List<Order>> =
        authRepository.currentUserId().take(1).flatMap { balanceRepository.orders(it) }

    override fun updatePinned(balance: Balance) = schedule(Request.UpdatePinned(balance))

    override fun qrInfo(): Observable<QrInfo> = balanceRepository.qrInfo()

    /**
     * Unlike the report variant, clearing the code state first runs balanceRepository.clearAll(),
     * and the reset Result only follows that completable.
     */
    override fun clearQrCodeState() = schedule(Request.ClearQrCodeState())

    override fun clearQrReportState() = schedule(Request.ClearQrReportState())

    override fun financeFilter(): Observable<FinanceFilter> = balanceRepository.financeFilter()

    override fun updateFromTo(fromTo: ConverterFromTo) = schedule(Request.UpdateFromTo(fromTo))

    override fun fromTo(): Observable<ConverterFromTo> = converterRepository.fromTo()

    override fun updateFrom(from: String) = schedule(Request.UpdateFrom(from))

    override fun updateTo(to: String) = schedule(Request.UpdateTo(to))

    override fun orderTracking(orderId: Int): Observable<OrderTracking> = balanceRepository.ordersTracking(orderId)

    override fun loadOrderTracking(orderId: Int) = schedule(Request.LoadOrderTracking(orderId))

    /**
     * Like pageFinances, summary refreshes always request skipCache = true; the month-summary
     * refresh below does the same.
     */
    override fun refreshFinancesSummary(currency: Currency, financeFilter: FinanceFilter?) =
        schedule(Request.RefreshFinancesSummary(currency, true, financeFilter))

    /**
     * The repository is keyed by the user id and the currency's rawValue, not by the Currency
     * object itself.
     */
    override fun financesSummary(currency: Currency): Observable<FinanceSummary> =
        authRepository.currentUserId().take(1).flatMap { balanceRepository.observeFinancesSummary(it, currency.rawValue) }

    override fun refreshFinancesState(): Observable<LceStateGeneric<Unit, Throwable>> =
        stateChanges.filter { it.refreshFinancesState != null }
            .map { it.refreshFinancesState!! }
            .distinctUntilChanged()

    override fun refreshFinancesSummaryState(): Observable<LceStateGeneric<Unit, Throwable>> =
        stateChanges.filter { it.refreshFinancesSummaryState != null }
            .map { it.refreshFinancesSummaryState!! }
            .distinctUntilChanged()

    override fun refreshFinancesMonthSummaryState(): Observable<LceStateGeneric<Unit, Throwable>> =
        stateChanges.filter { it.refreshFinancesMonthSummaryState != null }
            .map { it.refreshFinancesMonthSummaryState!! }
            .distinctUntilChanged()

    override fun refreshFinancesMonthSummary(currency: Currency, financeFilter: FinanceFilter?) =
        schedule(Request.RefreshFinancesMonthSummary(currency, true, financeFilter))

    override fun financesMonthSummaries(currency: Currency): Observable<List<FinanceMonthSummary>> =
        authRepository.currentUserId().take(1).flatMap { balanceRepository.observeFinancesMonthSummaries(it, currency.rawValue) }

    /**
     * Requests are data classes where they carry values, so two requests with equal fields compare
     * equal.
     */
    sealed class Request {
        data class RefreshAll(val skipCache: Boolean) : Request()
        data class RefreshVouchers(val skipCache: Boolean) : Request()
        data class RefreshOrders(val skipCache: Boolean) : Request()
        /**
         * deviceId is always non-null here because sendQrCode substitutes a placeholder when no
         * token is stored.
         */
        data class SendQrCode(val code: String, val qrPartner: String?, val deviceId: String) : Request()
        data class SendQrReport(val code: String) : Request()
        data class UpdatePinned(val balance: Balance) : Request()
        data class UpdateFromTo(val fromTo: ConverterFromTo) : Request()
        data class UpdateFrom(val from: String) : Request()
        data class UpdateTo(val to: String) : Request()
        /**
         * Both clear requests carry no data, so they are plain classes and each instance is
         * distinct.
         */
        class ClearQrCodeState : Request()
        class ClearQrReportState : Request()
        data class LoadOrderTracking(val orderId: Int) : Request()
        /**
         * count receives the size argument of pageFinances; page is passed through unchanged.
         */
        data class PageFinances(
            val currency: Currency,
            val skipCache: Boolean,
            val financeFilter: FinanceFilter?,
            val page: Int,
            val count: Int
        ) : Request()

        data class RefreshFinancesSummary(
            val currency: Currency,
            val skipCache: Boolean,
            val financeFilter: FinanceFilter?
        ) : Request()

        data class RefreshFinancesMonthSummary(
            val currency: Currency,
            val skipCache: Boolean,
            val financeFilter: FinanceFilter?
        ) : Request()

        data class UpdateFilterFinance(val financeFilter: FinanceFilter) : Request()
    }

    /**
     * Every data-carrying Result holds one LCE state for Unit content with a Throwable error; the
     * two Clear results carry nothing and only tell reduce which field to null.
     */
    sealed class Result {
        data class RefreshAllStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
        data class RefreshVouchersStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
        data class RefreshOrdersStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
        data class SendQrCodeStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
        data class SendQrReportStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
        data class RefreshPinnedStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
        data class RefreshFromToStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
        class ClearQrCodeState : Result()
        class ClearQrReportState : Result()
        data class LoadOrderTrackingStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
        data class RefreshFinancesStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
        data class RefreshFinancesSummaryStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
        data class RefreshFinancesMonthSummaryStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
    }

    /**
     * A null field means that kind of operation has not reported since creation or since its last
     * clear; accessors never emit nulls. reduce never writes sendQrPartnerState or
     * updateFilterState.
     */
    data class State(
        val refreshAllState: LceStateGeneric<Unit, Throwable>? = null,
        val refreshVouchersState: LceStateGeneric<Unit, Throwable>? = null,
        val refreshOrdersState: LceStateGeneric<Unit, Throwable>? = null,
        val sendQrCodeState: LceStateGeneric<Unit, Throwable>? = null,
        val sendQrPartnerState: LceStateGeneric<Unit, Throwable>? = null,
        val sendQrReportState: LceStateGeneric<Unit, Throwable>? = null,
        val refreshPinnedState: LceStateGeneric<Unit, Throwable>? = null,
        val refreshFromToState: LceStateGeneric<Unit, Throwable>? = null,
        val loadOrderTrackingState: LceStateGeneric<Unit, Throwable>? = null,
        val refreshFinancesState: LceStateGeneric<Unit, Throwable>? = null,
        val refreshFinancesSummaryState: LceStateGeneric<Unit, Throwable>? = null,
        val refreshFinancesMonthSummaryState: LceStateGeneric<Unit, Throwable>? = null,
        val updateFilterState: LceStateGeneric<Unit, Throwable>? = null
    )

    /**
     * Being static, this flag is reset only when the process restarts, not when a new
     * BalanceModelImpl is built.
     */
    companion object {
        private var initialRefreshDone: Boolean = false
    }
}
