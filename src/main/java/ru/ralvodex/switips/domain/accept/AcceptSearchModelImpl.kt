package ru.ralvodex.switips.domain.accept

import ru.ralvodex.base.ui.core.util.toLceEventObservable
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.toLceEventObservable
import ru.ralvodex.switips.domain.entities.purchase.Purchase
import ru.ralvodex.switips.domain.entities.purchase.PurchaseRegisterResult
import ru.ralvodex.switips.domain.entities.shops.MapShop
import ru.ralvodex.switips.repository.accept.AcceptRepository

class AcceptSearchModelImpl(schedulers: AppSchedulers,
                            val acceptRepository: AcceptRepository
)
    : ReactiveModel<AcceptSearchModelImpl.Request,
        AcceptSearchModelImpl.State, AcceptSearchModelImpl.Result>(State(), schedulers),
        AcceptSearchModel {
    /**
     * Each field stays null until its first result arrives. Results carry non-null states, so once
     * set a field never returns to null.
     */
    data class State(
            val shopsLoadingState: LceStateGeneric<List<MapShop>, Throwable>? = null,
            val mapShopsLoadingState: LceStateGeneric<List<MapShop>, Throwable>? = null,
            val manualRegisterState: LceStateGeneric<Unit, Throwable>? = null
    )

    sealed class Request {
        data class FetchByName(val name: String) : Request()
        data class FetchByIds(val ids: List<String>) : Request()
        data class ManualRegister(val purchase: Purchase) : Request()
    }
    sealed class Result {
        data class ShopsLoadingState internal constructor(val state: LceStateGeneric<List<MapShop>, Throwable>) : Result()
        data class MapShopsLoadingState internal constructor(val state: LceStateGeneric<List<MapShop>, Throwable>) : Result()
        data class ManualRegisterStateChange internal constructor(val state: LceStateGeneric<Unit, Throwable>) : Result()
    }

    /**
     * Each request becomes one repository call whose LCE events are wrapped as Results. The
     * current state is not consulted.
     */
    override fun createCommand(request: Request, state: State): Observable<Result> = when(request) {
        is Request.FetchByName -> acceptRepository.fetchShops(request.name).toLceEventObservable { Result.ShopsLoadingState(it) }
        is Request.FetchByIds -> acceptRepository.fetchShopsByIds(request.ids).toLceEventObservable { Result.MapShopsLoadingState(it) }
        is Request.ManualRegister -> acceptRepository.manualRegister(request.purchase).toLceEventObservable { Result.ManualRegisterStateChange(it) }
    }

    /**
     * Each result replaces only its own field, so name search, id search and manual registration
     * never overwrite one another.
     */
    override fun reduce(previousState: State, commandResult: Result): State = when (commandResult) {
        is Result.ShopsLoadingState -> previousState.copy(shopsLoadingState = commandResult.state)
        is Result.MapShopsLoadingState -> previousState.copy(mapShopsLoadingState = commandResult.state)
        is Result.ManualRegisterStateChange -> previousState.copy(manualRegisterState = commandResult.state)
    }

    /**
     * Skips states from before the first registration result. distinctUntilChanged drops repeats
     * caused by changes to the other two fields.
     */
    fun manualRegisterState() : Observable<LceStateGeneric<Unit, Throwable>> = stateChanges.filter { it.manualRegisterState != null}.map { it.manualRegisterState!!}.distinctUntilChanged()

    fun fetchByName(name: String) {
        schedule(Request.FetchByName(name))
    }

    fun fetchByIds(shopsIds: List<String>) {
        schedule(Request.FetchByIds(shopsIds))
    }

    fun registerManually(purchase: Purchase) {
        schedule(Request.ManualRegister(purchase))
    }

    /**
     * Not part of State. This passes the repository stream straight through, independent of
     * requests scheduled here.
     */
    fun observeManualRegisterResults(): Observable<PurchaseRegisterResult> = acceptRepository.purchaseRegisterResults
}
