/*
 * Drives the withdraw flow as a reactive model. Public methods wrap their arguments in a Request
 * and pass it to schedule. createCommand turns each Request into a repository call that emits LCE
 * state Results, and reduce writes each Result into its own slot of an immutable State. Screens
 * read those slots back through the methods that each filter one slot out of stateChanges. The
 * model also caches the last currency and variant list requested, which setWithdrawProperties and
 * prepareWithdraw rely on, so getWithdrawVariants must have emitted before they can build a
 * transfer.
 */
package ru.ralvodex.switips.domain.balance.withdraw

import ru.ralvodex.base.ui.core.util.toLceEventObservable
import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.profile.Country
import ru.ralvodex.switips.domain.entities.withdraw.Transfer
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawType
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawVariantInfo
import ru.ralvodex.switips.repository.authentication.AuthenticationRepository
import ru.ralvodex.switips.repository.balance.withdraw.WithdrawRepository
import ru.ralvodex.switips.repository.balance.withdraw.WithdrawRepositoryImpl

/**
 * Starts from State() with every slot null; the schedulers are only handed on to the base class.
 */
class WithdrawModelImpl @Inject constructor(
    private val repository: WithdrawRepository,
    private val authRepository: AuthenticationRepository,
    schedulers: AppSchedulers)
    : ReactiveModel<WithdrawModelImpl.Request, WithdrawModelImpl.State,
        WithdrawModelImpl.Result>(WithdrawModelImpl.State(), schedulers), WithdrawModel {

    override val withdrawRepository: WithdrawRepository get() = repository


    /**
     * Maps every Request subtype to one repository call; because the when is an expression over a
     * sealed class, adding a Request subtype without a branch fails to compile.
     */
    override fun createCommand(request: WithdrawModelImpl.Request, state: WithdrawModelImpl.State): Observable<WithdrawModelImpl.Result> {
        return when (request) {
            is WithdrawModelImpl.Request.UpdateCurrentType -> {
                // toLceEventObservable turns the repository's work into a stream of LCE states,
                // and each state is wrapped in the Result type that reduce stores in the matching
                // slot.
                repository.updateWithdrawType(request.type)
                    .toLceEventObservable { Result.UpdateCurrentTypeStateChange(it) }
            }
            is WithdrawModelImpl.Request.UpdateCommissions -> {
                repository.updateCommissions()
                    .toLceEventObservable { Result.UpdateCommissionsStateChange(it) }
            }
            is WithdrawModelImpl.Request.CalculateTransfer -> {
                repository.calculateWithdrawAmount(request.transfer, request.withdrawVariantInfo)
                    .toLceEventObservable { Result.CalculateTransferStateChange(it) }
            }
            is WithdrawModelImpl.Request.StartTransfer -> {
                repository.submitTransfer(request.transfer, request.pass)
                    .toLceEventObservable { Result.TransferStateChange(it) }
            }
            is WithdrawModelImpl.Request.IsWithdrawAvailable -> {
                repository.isWithdrawAvailable()
                    .toLceEventObservable { Result.WithdrawAvailableStateChange(it) }
            }
            is WithdrawModelImpl.Request.ClearTransferResult -> {
                // Clearing reuses TransferStateChange, so the states of repository.complete()
                // overwrite the last transfer outcome in transferStateChange, and transferChanges
                // observers see the reset.
                repository.complete()
                    .toLceEventObservable { Result.TransferStateChange(it) }
            }
            is WithdrawModelImpl.Request.UpdateWithdrawTypes -> {
                repository.updateWithdrawTypeList()
                    .toLceEventObservable { Result.UpdateWithdrawTypeChange(it) }
            }
            is WithdrawModelImpl.Request.UpdateCountry -> {
                // take(1) uses only the current user id, so the country is saved once for that
                // user and the stream can finish instead of repeating on each later id emission.
                authRepository.getCurrentUserIdLive()
                    .take(1)
                    .flatMapCompletable { userId ->
                        repository.updateWithdrawCountry(userId, request.country)
                    }
                    .toLceEventObservable { Result.UpdateCountryStateChange(it) }
            }
        }
    }

    override fun observeCurrentType(): Observable<WithdrawType> {
        return repository.observeCurrentType()
    }

    // The currency and variants of the last list asked for: the withdraw screen asks for its own currency.
    private var currency: String = ""
    /**
     * Filled by doOnNext only while the Observable from getWithdrawVariants is subscribed and
     * emitting; each later list replaces it whole.
     */
    private var variants: List<WithdrawVariantInfo> = emptyList()

    /**
     * Records the currency at once, before any list arrives, so a transfer built in between pairs
     * the new currency with the previous variant list.
     */
    override fun getWithdrawVariants(currency: String): Observable<List<WithdrawVariantInfo>> {
        this.currency = currency
        return repository.getWithdrawVariants(currency).doOnNext { variants = it }
    }

    override fun setWithdrawProperties(scopeName: String, type: WithdrawType, amount: String, properties: List<Transfer.Property>?) {
        // Returns without scheduling anything when no cached variant has this type, for example
        // before the first variant list has been emitted.
        val variant = variants.firstOrNull { it.withdrawType == type } ?: return
        // A null property list is sent as an empty list; the amount string and the cached currency
        // go into the Transfer unchanged.
        calculateTransfer(Transfer(amount, type.rawValue, properties ?: emptyList(), currency), variant)
    }

    /**
     * Builds the Transfer the same way as setWithdrawProperties, without the variant lookup, and
     * schedules StartTransfer with pass.
     */
    override fun prepareWithdraw(amount: String, type: WithdrawType, properties: List<Transfer.Property>, pass: String) =
        startTransfer(Transfer(amount, type.rawValue, properties, currency), pass)

    /**
     * Lets callers schedule any Request directly, including UpdateCommissions and
     * UpdateWithdrawTypes, which have no dedicated method here.
     */
    override fun request(request: Request) = schedule(request)

    override fun finishPreviousTransferSession(scopeName: String) = schedule(Request.ClearTransferResult())

    /**
     * This accessor and the next two cast the repository to WithdrawRepositoryImpl to reach its
     * relays and persistence, so they need that concrete class to be injected.
     */
    override fun transferSuccessRelay(): Observable<Unit> = (repository as WithdrawRepositoryImpl).transferSuccessRelay

    override fun getAmountRelay(): Observable<String> = (repository as WithdrawRepositoryImpl).amountRelay

    override fun withdrawCountry(): Observable<Country> = (repository as WithdrawRepositoryImpl).persistence.withdrawCountry()

    override fun updateCurrentType(type: WithdrawType) {
        schedule(Request.UpdateCurrentType(type))
    }

    override fun updateCountry(country: Country) {
        schedule(Request.UpdateCountry(country))
    }

    override fun startTransfer(transfer: Transfer, pass: String) {
        schedule(Request.StartTransfer(transfer, pass))
    }

    override fun calculateTransfer(transfer: Transfer, withdrawVariantInfo: WithdrawVariantInfo) {
        schedule(Request.CalculateTransfer(transfer, withdrawVariantInfo))
    }

    /**
     * Emits this slot only when it differs from its last value: a State emitted because, say,
     * transferStateChange changed still carries the same withdrawAvailableStateChange, and
     * distinctUntilChanged drops it. States from before the first availability check hold null
     * here and are filtered out first, so the !! cannot throw.
     */
    override fun withdrawAvailableChanges(): Observable<LceStateGeneric<Unit, Throwable>> {
        return stateChanges
            .filter { it.withdrawAvailableStateChange != null }
            .map { it.withdrawAvailableStateChange!! }
            .distinctUntilChanged()
    }

    override fun observeWithdrawAvailable(): Observable<Unit> {
        return repository.observeWithdrawAvailable()
    }

    override fun checkWithdrawAvailable() {
        schedule(Request.IsWithdrawAvailable())
    }

    override fun currentTypeStateChanges(): Observable<LceStateGeneric<Unit, Throwable>> {
        return stateChanges
            .filter { it.updateCurrentTypeStateChange != null }
            .map { it.updateCurrentTypeStateChange!! }
            .distinctUntilChanged()
    }

    override fun withdrawTypesStateChanges(): Observable<LceStateGeneric<Unit, Throwable>> =
        stateChanges.filter { it.updateWithdrawTypeStateChange != null }.map { it.updateWithdrawTypeStateChange!! }.distinctUntilChanged()

    /**
     * Same projection as above, written with named Predicate and Function objects instead of
     * lambdas.
     */
    override fun calculateTransferChanges(): Observable<LceStateGeneric<Unit, Throwable>> =
        stateChanges.filter(WithdrawModelImplCalculateTransferChanges1).map(WithdrawModelImplCalculateTransferChanges2).distinctUntilChanged()

    override fun transferChanges(): Observable<LceStateGeneric<Unit, Throwable>> =
        stateChanges.filter(WithdrawModelImplTransferChanges1).map(WithdrawModelImplTransferChanges2).distinctUntilChanged()

    override fun updateCountryState(): Observable<LceStateGeneric<Unit, Throwable>> =
        stateChanges.filter(WithdrawModelImplUpdateCountryState1).map(WithdrawModelImplUpdateCountryState2).distinctUntilChanged()

    /**
     * Each Result replaces exactly one slot through copy and keeps the other six, so results of
     * different requests never overwrite each other; UpdateWithdrawTypeChange is the one Result
     * whose name differs from its slot's name.
     */
    override fun reduce(previousState: WithdrawModelImpl.State,
                        commandResult: WithdrawModelImpl.Result): WithdrawModelImpl.State {
        return when (commandResult) {
            is WithdrawModelImpl.Result.UpdateCurrentTypeStateChange -> previousState.copy(updateCurrentTypeStateChange = commandResult.state)
            is WithdrawModelImpl.Result.UpdateCommissionsStateChange -> previousState.copy(updateCommissionsStateChange = commandResult.state)
            is WithdrawModelImpl.Result.CalculateTransferStateChange -> previousState.copy(calculateTransferStateChange = commandResult.state)
            is WithdrawModelImpl.Result.TransferStateChange -> previousState.copy(transferStateChange = commandResult.state)
            is WithdrawModelImpl.Result.WithdrawAvailableStateChange -> previousState.copy(withdrawAvailableStateChange = commandResult.state)
            is WithdrawModelImpl.Result.UpdateWithdrawTypeChange -> previousState.copy(updateWithdrawTypeStateChange = commandResult.state)
            is WithdrawModelImpl.Result.UpdateCountryStateChange -> previousState.copy(updateCountryStateChange = commandResult.state)
        }
    }

    /**
     * Holds one nullable slot per kind of request outcome; null means no Result of that kind has
     * been reduced yet. As a data class, States with equal slots are equal.
     */
    data class State(
        val updateCurrentTypeStateChange: LceStateGeneric<Unit, Throwable>? = null,
        val updateCommissionsStateChange: LceStateGeneric<Unit, Throwable>? = null,
        val updateWithdrawTypeStateChange: LceStateGeneric<Unit, Throwable>? = null,
        val calculateTransferStateChange: LceStateGeneric<Unit, Throwable>? = null,
        val transferStateChange: LceStateGeneric<Unit, Throwable>? = null,
        val withdrawAvailableStateChange: LceStateGeneric<Unit, Throwable>? = null,
        val updateCountryStateChange: LceStateGeneric<Unit, Throwable>? = null
    )

    /**
     * Parameterless requests are plain classes, so two instances are never equal and each schedule
     * call carries a new one; the others are data classes compared by value.
     */
    sealed class Request {
        data class UpdateCurrentType(val type: WithdrawType) : Request()
        class UpdateCommissions : Request()
        class UpdateWithdrawTypes : Request()
        data class CalculateTransfer(val transfer: Transfer, val withdrawVariantInfo: WithdrawVariantInfo) : Request()
        data class StartTransfer(val transfer: Transfer, val pass: String) : Request()
        class IsWithdrawAvailable : Request()
        class ClearTransferResult : Request()
        data class UpdateCountry(val country: Country) : Request()
    }

    /**
     * Every Result carries only an LCE state; its subtype decides which slot reduce puts it in.
     */
    sealed class Result {
        data class UpdateCurrentTypeStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
        data class UpdateCommissionsStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
        data class UpdateWithdrawTypeChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
        data class CalculateTransferStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
        data class TransferStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
        data class WithdrawAvailableStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
        data class UpdateCountryStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
    }
}
