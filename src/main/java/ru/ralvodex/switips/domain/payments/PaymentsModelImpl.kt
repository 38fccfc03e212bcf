/*
 * Drives the payment screens. Each public command becomes a Request passed to schedule.
 * createCommand turns a Request into one PaymentReceiverRepositoryImpl call whose statuses become
 * Results, and reduce copies each Result into one field of the immutable State. Each ...State()
 * method reads one field back out of stateChanges. The loaded data itself, the SMS countdown and
 * the balance lists are exposed as separate streams outside that Request/State loop.
 */
package ru.ralvodex.switips.domain.payments

import ru.ralvodex.switips.domain.entities.converter.ConverterFromToWithRate
import ru.ralvodex.switips.repository.authentication.currentUserIdLive

import ru.ralvodex.base.ui.core.util.toLceEventObservable
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.DummyReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.balance.Balance
import ru.ralvodex.switips.domain.entities.converter.ConverterFromTo
import ru.ralvodex.switips.domain.entities.payments.CategoryPayment
import ru.ralvodex.switips.domain.entities.payments.ParamReceiver
import ru.ralvodex.switips.domain.entities.payments.PaymentReceiver
import ru.ralvodex.switips.repository.authentication.AuthenticationRepository
import ru.ralvodex.switips.repository.balance.BalanceRepository
import ru.ralvodex.switips.repository.balance.BalanceRepositoryImpl

/**
 * Most members cast repository to PaymentReceiverRepositoryImpl, so injecting any other
 * PaymentReceiverRepository implementation makes those calls throw ClassCastException; likewise
 * balanceTo needs a BalanceRepositoryImpl.
 */
class PaymentsModelImpl @Inject constructor(
        private val repository: PaymentReceiverRepository,
        private val authRepository: AuthenticationRepository,
        private val balanceRepository: BalanceRepository,
        appSchedulers: AppSchedulers
) : DummyReactiveModel<PaymentsModelImpl.Request, PaymentsModelImpl.State, PaymentsModelImpl.Result>
(PaymentsModelImpl.State(), appSchedulers), PaymentsModel {

    /**
     * Shared output of balanceTo: every subscriber of balanceTo receives the lists pushed here,
     * including lists built for another subscription.
     */
    private val balanceRelay = PublishRelay.create<List<Balance>>()
    /**
     * A PublishSubject keeps no last value, so a late subscriber to publisherSmsTimer sees only
     * the seconds emitted after it subscribes.
     */
    private val smsTimerSubject = PublishSubject.create<Int>()
    /**
     * Holds the running countdown so a restart can dispose it first.
     */
    private var timerDisposable: Disposable? = null

    override val publisherSmsTimer: Observable<Int> get() = smsTimerSubject
    override val converterResults: Observable<ConverterFromToWithRate?> get() = (repository as PaymentReceiverRepositoryImpl).converterResults
    val paymentReceiverRepository: PaymentReceiverRepository get() = repository
    /**
     * Countdown length in seconds; startSmsTimer emits smsTimeout + 1 values, so 60 gives 60, 59,
     * ..., 0.
     */
    private var smsTimeout: Int = 60

    // Last resend state seen by resendSmsByTransactionState
    private var lastResendSmsState: LceStateGeneric<Unit, Throwable>? = null

    // Emits the remaining seconds from smsTimeout down to zero, once per second
    override fun startSmsTimer() {
        // Disposing first keeps two countdowns from interleaving their values on smsTimerSubject.
        timerDisposable?.dispose()
        // intervalRange(0, smsTimeout + 1, 0, 1 s) emits index 0 at once and then one index per
        // second; subtracting from smsTimeout turns index 0 into 60 and index 60 into 0, after
        // which the range completes.
        timerDisposable = Observable.intervalRange(0L, smsTimeout.toLong() + 1, 0, 1, TimeUnit.SECONDS)
                .map { it.toInt() }
                .map { smsTimeout - it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { smsTimerSubject.onNext(it) }
    }

    /**
     * Each command method only wraps its arguments in a Request and schedules it; the outcome
     * arrives later through the matching ...State() stream.
     */
    override fun refreshPayments() {
        schedule(Request.RefreshPayments)
    }

    override fun refreshReceiverPayments(categoryPayment: CategoryPayment, filter: String?) {
        schedule(Request.RefreshReceiverPayments(categoryPayment, filter))
    }

    override fun refreshParamReceiver(paymentReceiver: PaymentReceiver) {
        schedule(Request.RefreshParamReceiver(paymentReceiver))
    }

    override fun sendPayment(currentAmount: String, currency: String?, paramsPayment: Map<ParamReceiver, String>?, paymentReceiver: PaymentReceiver, isCheck: Boolean) {
        schedule(Request.SendPayment(currentAmount, currency, paramsPayment, paymentReceiver, isCheck))
    }

    override fun sendConvert(amount: String, converterFromTo: ConverterFromTo, isCheck: Boolean) {
        schedule(Request.SendConvert(amount, converterFromTo, isCheck))
    }

    override fun confirmTransaction(transactionId: Int, code: String) {
        schedule(Request.ConfirmTransaction(transactionId, code))
    }

    override fun resendSmsByTransaction(transactionId: Int) {
        schedule(Request.ResendSmsByTransaction(transactionId))
    }

    /**
     * These read the repository's data streams directly; the Request/State loop carries only load
     * status, not the loaded lists.
     */
    override fun categoryPayments(): Observable<List<CategoryPayment>> = (repository as PaymentReceiverRepositoryImpl).categoryPayments
    override fun receivers(): Observable<List<PaymentReceiver>> = (repository as PaymentReceiverRepositoryImpl).paymentReceivers
    override fun paramReceivers(): Observable<List<ParamReceiver>> = (repository as PaymentReceiverRepositoryImpl).paramReceivers

    /**
     * State starts with every field null, so the filter drops emissions until the first Result for
     * this operation; distinctUntilChanged then drops State emissions where only some other field
     * changed, since copy leaves this field equal.
     */
    override fun loadCategoryPaymentsState() = stateChanges
            .filter { it.refreshCategoryPaymentsState != null }
            .map { it.refreshCategoryPaymentsState!! }
            .distinctUntilChanged()
            .check()

    override fun loadReceiverPaymentsState() = stateChanges
            .filter { it.refreshReceiverPaymentsState != null }
            .map { it.refreshReceiverPaymentsState!! }
            .distinctUntilChanged()
            .check()

    override fun loadParamReceiverState() = stateChanges
            .filter { it.refreshParamReceiverPaymentsState != null }
            .map { it.refreshParamReceiverPaymentsState!! }
            .distinctUntilChanged()
            .check()

    override fun sendPaymentState() = stateChanges
            .filter { it.sendPaymentState != null }
            .map { it.sendPaymentState!! }
            .distinctUntilChanged()
            .check()

    override fun sendConvertState() = stateChanges
            .filter { it.sendConvertState != null }
            .map { it.sendConvertState!! }
            .distinctUntilChanged()
            .check()

    override fun confirmTransactionState() = stateChanges
            .filter { it.confirmTransactionState != null }
            .map { it.confirmTransactionState!! }
            .distinctUntilChanged()
            .check()

    /**
     * Unlike the other state streams this one has no distinctUntilChanged. startSmsTimer runs only
     * when the resend state changes to content, not on every State emission.
     */
    override fun resendSmsByTransactionState() = stateChanges
            .filter { it.resendSmsByTransactionState != null }
            .map {
                val resendState = it.resendSmsByTransactionState!!
                // a successful resend restarts the countdown
                if (resendState.isContent && resendState != lastResendSmsState) {
                    startSmsTimer()
                }
                // Recorded on every emission, including loading and error, so content that follows
                // a loading state counts as new even when it equals the earlier content.
                lastResendSmsState = resendState
                resendState
            }
            .check()

    /**
     * One subclass per public command; createCommand maps each to a single repository call.
     */
    sealed class Request {
        object RefreshPayments : Request()
        class RefreshReceiverPayments(
                val categoryPayment: CategoryPayment,
                val filter: String?
        ) : Request()

        class RefreshParamReceiver(val paymentReceiver: PaymentReceiver) : Request()
        // isCheck is passed to the repository and also copied into the Result pair.
        class SendPayment(val currentAmount: String,
                          val currentCurrency: String?,
                          val paramsPayment: Map<ParamReceiver, String>?,
                          val paymentReceiver: PaymentReceiver,
                          val isCheck: Boolean) : Request()

        class SendConvert(val amount: String?,
                          val converterFromTo: ConverterFromTo,
                          val isCheck: Boolean) : Request()

        class ConfirmTransaction(val transactionId: Int,
                                 val code: String) : Request()

        class ResendSmsByTransaction(val transactionId: Int) : Request()
    }

    sealed class Result {
        data class RefreshPaymentsStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()


        data class RefreshReceiverPaymentsStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()

        data class RefreshParamReceiverStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
        /**
         * The Boolean is the request's isCheck flag, so sendPaymentState and sendConvertState show
         * which mode the latest status belongs to.
         */
        data class SendPaymentStateChange(val state: Pair<LceStateGeneric<Unit, Throwable>, Boolean>) : Result()
        data class SendConvertStateChange(val state: Pair<LceStateGeneric<Unit, Throwable>, Boolean>) : Result()
        data class ConfirmTransactionStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
        data class ResendSmsByTransactionStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()

    }

    /**
     * Each Result overwrites exactly one State field and keeps the rest, so statuses of different
     * operations do not reset each other; RefreshPaymentsStateChange lands in
     * refreshCategoryPaymentsState.
     */
    override fun reduce(previousState: PaymentsModelImpl.State, commandResult: PaymentsModelImpl.Result): PaymentsModelImpl.State {
        return when (commandResult) {
            is Result.RefreshPaymentsStateChange -> previousState.copy(refreshCategoryPaymentsState = commandResult.state)
            is Result.SendPaymentStateChange -> previousState.copy(sendPaymentState = commandResult.state)
            is Result.SendConvertStateChange -> previousState.copy(sendConvertState = commandResult.state)
            is Result.RefreshReceiverPaymentsStateChange -> previousState.copy(refreshReceiverPaymentsState = commandResult.state)
            is Result.RefreshParamReceiverStateChange -> previousState.copy(refreshParamReceiverPaymentsState = commandResult.state)
            is Result.ConfirmTransactionStateChange -> previousState.copy(confirmTransactionState = commandResult.state)
            is Result.ResendSmsByTransactionStateChange -> previousState.copy(resendSmsByTransactionState = commandResult.state)
        }
    }

    /**
     * Snapshot of per-operation status; a null field means that operation has not produced a
     * Result yet.
     */
    data class State(
            val refreshCategoryPaymentsState: LceStateGeneric<Unit, Throwable>? = null,
            val refreshReceiverPaymentsState: LceStateGeneric<Unit, Throwable>? = null,
            val refreshParamReceiverPaymentsState: LceStateGeneric<Unit, Throwable>? = null,
            val sendPaymentState: Pair<LceStateGeneric<Unit, Throwable>, Boolean>? = null,
            val sendConvertState: Pair<LceStateGeneric<Unit, Throwable>, Boolean>? = null,
            val confirmTransactionState: LceStateGeneric<Unit, Throwable>? = null,
            val resendSmsByTransactionState: LceStateGeneric<Unit, Throwable>? = null,
            val balanceTo: LceStateGeneric<Unit, Throwable>? = null
    )

    /**
     * Each branch calls PaymentReceiverRepositoryImpl and lets toLceEventObservable map every
     * status it yields into the matching Result; SendPayment passes currency before amount, the
     * reverse of the request's field order.
     */
    override fun createCommand(request: PaymentsModelImpl.Request, state: PaymentsModelImpl.State): Observable<PaymentsModelImpl.Result> {
        return when (request) {
            is Request.RefreshPayments -> (repository as PaymentReceiverRepositoryImpl).refreshCategoryPayments()
                    .toLceEventObservable { Result.RefreshPaymentsStateChange(it) }
            is Request.RefreshReceiverPayments -> (repository as PaymentReceiverRepositoryImpl).filterPaymentReceivers(request.categoryPayment, request.filter)
                    .toLceEventObservable { Result.RefreshReceiverPaymentsStateChange(it) }

            is Request.RefreshParamReceiver -> (repository as PaymentReceiverRepositoryImpl).selectPaymentReceiver(request.paymentReceiver)
                    .toLceEventObservable { Result.RefreshParamReceiverStateChange(it) }
            is Request.SendPayment -> (repository as PaymentReceiverRepositoryImpl).sendPayment(request.currentCurrency, request.currentAmount, request.paramsPayment, request.paymentReceiver, request.isCheck)
                    .toLceEventObservable { Result.SendPaymentStateChange(Pair(it, request.isCheck)) }
            is Request.SendConvert -> (repository as PaymentReceiverRepositoryImpl).convertBalance(request.amount, request.converterFromTo, request.isCheck)
                    .toLceEventObservable { Result.SendConvertStateChange(Pair(it, request.isCheck)) }
            is Request.ConfirmTransaction -> (repository as PaymentReceiverRepositoryImpl).confirmTransaction(request.transactionId, request.code)
                    .toLceEventObservable { Result.ConfirmTransactionStateChange(it) }
            is Request.ResendSmsByTransaction -> (repository as PaymentReceiverRepositoryImpl).resendSmsByTransaction(request.transactionId)
                    .toLceEventObservable { Result.ResendSmsByTransactionStateChange(it) }
        }
    }

    /**
     * take(1) fixes the user id of the first emission, so a later id change does not start a new
     * balance stream, while flatMap keeps forwarding every update from that one stream.
     */
    override fun balances(): Observable<List<Balance>> = authRepository.currentUserIdLive
            .take(1)
            .flatMap { userId -> balanceRepository.balance(userId) }

    // Balances of the user completed with empty balances for every currency the user does not hold yet
    override val balanceTo: Observable<List<Balance>>
        get() = authRepository.currentUserIdLive
                .take(1)
                .flatMap { authId -> balanceRepository.balance(authId) }
                .switchMap { balances ->

                    val newBalances = arrayListOf<Balance>()
                    // A fresh list per balances emission, so appending the missing currencies
                    // leaves the repository's list untouched.
                    newBalances.addAll(balances.toTypedArray())

                    (balanceRepository as BalanceRepositoryImpl).getCurrency()
                            .flatMap { listCurrency ->

                                val missingCurrencies = listCurrency.filter { currency ->
                                    !newBalances.any { s -> s.currency == currency.name }
                                }

                                // A currency counts as missing when no balance has a currency
                                // string equal to its name; with balances in USD and currencies
                                // USD and EUR, only EUR gets an empty Balance.ofCurrency.
                                val missingBalances = missingCurrencies.map { currency -> Balance.ofCurrency(currency) }

                                newBalances.addAll(missingBalances)
                                // Pushing a copy means later additions to newBalances do not
                                // change a list already delivered.
                                balanceRelay.accept(newBalances.toList())
                                // The subscriber ignores this value; it only completes the Single.
                                Single.just(listCurrency)
                            }
                            .subscribe({ }, { balanceRelay.accept(newBalances.toList()) })

                    // switchMap subscribes to the relay, not to the currency lookup, so this
                    // stream sees whatever is pushed into balanceRelay; on a lookup error the copy
                    // without added currencies is pushed instead.
                    balanceRelay

                }


}
