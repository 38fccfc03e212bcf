/*
 * Implements the purchase-country contract as a reactive state machine. Write calls become Request
 * objects passed to schedule. createCommand turns each request into a repository call and wraps
 * its LCE progress in a Result, and reduce copies that Result into the matching State field. The
 * two state getters read those fields back from stateChanges. The country and remembered-flag
 * reads go straight to repository persistence and do not touch State.
 */
package ru.ralvodex.switips.domain.balance.purchase.country

import ru.ralvodex.base.ui.core.util.toLceEventObservable
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry
import ru.ralvodex.switips.repository.balance.purchase.country.PurchaseCountryRepository

class PurchaseCountryModelImpl(
        private val repository: PurchaseCountryRepository,
        schedulers: AppSchedulers
) : ReactiveModel<PurchaseCountryModelImpl.Request, PurchaseCountryModelImpl.State, PurchaseCountryModelImpl.Result>(
        initialState = State(),
        schedulers = schedulers
), PurchaseCountryModel {

    sealed class Request {
        data class SavePurchaseCountry(val country: PurchaseCountry) : PurchaseCountryModelImpl.Request()
        class RememberCountry : PurchaseCountryModelImpl.Request()
    }

    sealed class Result {
        data class SavePurchaseCountryStateChange(val state: LceStateGeneric<Unit, Throwable>) : PurchaseCountryModelImpl.Result()
        data class RememberCountryStateChange(val state: LceStateGeneric<Unit, Throwable>) : PurchaseCountryModelImpl.Result()
    }

    /**
     * Both fields start as null, so observers see nothing until the first request of that kind is
     * scheduled.
     */
    data class State(
            val savePurchaseCountryState: LceStateGeneric<Unit, Throwable>? = null,
            val rememberCountryState: LceStateGeneric<Unit, Throwable>? = null
    )

    /**
     * The current state is ignored. Each request maps to a single repository call, and
     * toLceEventObservable tags every LCE state it emits with the Result type for that request.
     */
    override fun createCommand(request: PurchaseCountryModelImpl.Request, state: PurchaseCountryModelImpl.State): Observable<PurchaseCountryModelImpl.Result> = when (request) {
        is PurchaseCountryModelImpl.Request.SavePurchaseCountry -> repository.savePurchaseCountry(request.country).toLceEventObservable {
            PurchaseCountryModelImpl.Result.SavePurchaseCountryStateChange(it)
        }
        is PurchaseCountryModelImpl.Request.RememberCountry -> repository.rememberCountry().toLceEventObservable {
            PurchaseCountryModelImpl.Result.RememberCountryStateChange(it)
        }
    }

    override fun reduce(previousState: PurchaseCountryModelImpl.State, commandResult: PurchaseCountryModelImpl.Result): PurchaseCountryModelImpl.State = when (commandResult) {
        is PurchaseCountryModelImpl.Result.SavePurchaseCountryStateChange -> previousState.copy(savePurchaseCountryState = commandResult.state)
        is PurchaseCountryModelImpl.Result.RememberCountryStateChange -> previousState.copy(rememberCountryState = commandResult.state)
    }

    override fun purchaseCountryState(): Observable<LceStateGeneric<Unit, Throwable>> {
        // Every State emission carries both fields, so a change to rememberCountryState alone
        // re-emits the same save state; distinctUntilChanged drops that repeat when the two values
        // are equal.
        return stateChanges.filter { it.savePurchaseCountryState != null }
                .map { it.savePurchaseCountryState!! }
                .distinctUntilChanged()
    }

    override fun rememberCountryState(): Observable<LceStateGeneric<Unit, Throwable>> {
        return stateChanges.filter { it.rememberCountryState != null }
                .map { it.rememberCountryState!! }
                .distinctUntilChanged()
    }

    override fun savePurchaseCountry(country: PurchaseCountry) {
        schedule(PurchaseCountryModelImpl.Request.SavePurchaseCountry(country))
    }

    override fun purchaseCountry(): Observable<PurchaseCountry> {
        return repository.persistence.purchaseCountry()
    }

    override fun isCountryRemembered(): Observable<Boolean> {
        return repository.persistence.isCountryRemembered()
    }

    /**
     * The remember request is scheduled first and takes no country. A null country only records
     * the remember request and skips the save.
     */
    override fun rememberUserCountry(country: PurchaseCountry?) {
        schedule(PurchaseCountryModelImpl.Request.RememberCountry())
        userSetCountry(country)
    }

    override fun userSetCountry(country: PurchaseCountry?) {
        // A null country is ignored, so no SavePurchaseCountry request is scheduled for it.
        country?.let(::savePurchaseCountry)
    }
}
