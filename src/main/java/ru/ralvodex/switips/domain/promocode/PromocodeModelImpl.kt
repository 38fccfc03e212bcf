/*
 * Reactive model behind the promocode contract. Public calls become Request objects passed to
 * schedule. createCommand turns each request into a repository load wrapped as LCE Result events,
 * and reduce folds those results into State. Progress of the single-promocode load is read back
 * from stateChanges, while promocodes and promotions come straight from repository relays instead
 * of going through State.
 */
package ru.ralvodex.switips.domain.promocode

import ru.ralvodex.base.ui.core.util.toLceEventObservable

import io.reactivex.Observable

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.promocode.Promocode
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.repository.promocode.PromocodeRepository

class PromocodeModelImpl(
        private val promocodeRepository: PromocodeRepository,
        schedulers: AppSchedulers
) : ReactiveModel<PromocodeModelImpl.Request, PromocodeModelImpl.State, PromocodeModelImpl.Result>(
        initialState = PromocodeModelImpl.State(),
        schedulers = schedulers
), PromocodeModel {

    /**
     * Emits only once a promocode load has produced a state, because the field is null until then.
     * distinctUntilChanged drops repeats; for example, a LoadPage result creates a new State whose
     * loadGetPromocodeState is unchanged, and that State is not re-emitted here.
     */
    override fun loadPromocodesState(): Observable<LceStateGeneric<Unit, Throwable>> = stateChanges
            .filter { it.loadGetPromocodeState != null }
            .map { it.loadGetPromocodeState!! }
            .distinctUntilChanged()

    override fun loadPage(size: Int, number: Int, isActive: Boolean) =
            schedule(Request.LoadPage(size = size, number = number, isActive = isActive))

    override fun loadGetPromocode(actionId: String) =
            schedule(Request.LoadGetPromocode(actionId))


    /**
     * This and imagePromocode filter the same relay by type, so each promocode reaches at most one
     * of them.
     */
    override fun textPromocode(): Observable<Promocode> = promocodeRepository
            .promocodeRelay
            .filter { it.typePromocode == Promocode.Type.TEXT }

    override fun imagePromocode(): Observable<Promocode> = promocodeRepository
            .promocodeRelay
            .filter { it.typePromocode == Promocode.Type.IMAGE }

    override fun observePromotions(): Observable<List<Promotion>> = promocodeRepository.promotionsRelay


    /**
     * A null field means that kind of load has not yet produced a result. reduce replaces each
     * field independently of the other.
     */
    data class State(
            internal val loadPageState: LceStateGeneric<Unit, Throwable>? = null,
            internal val loadGetPromocodeState: LceStateGeneric<Unit, Throwable>? = null
    )

    sealed class Result {
        data class LoadPageStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
        data class LoadGetPromocodeChangeState(val state: LceStateGeneric<Unit, Throwable>) : Result()
    }

    sealed class Request {
        data class LoadPage(val size: Int, val number: Int, val isActive: Boolean) : Request()
        data class LoadGetPromocode(val actionId: String) : Request()
    }


    /**
     * Each request maps to one repository call. The lambda wraps every LCE state from
     * toLceEventObservable in the Result type for that request.
     */
    override fun createCommand(request: Request, state: State): Observable<Result> = when (request) {
        is Request.LoadPage -> promocodeRepository.loadPage(
                size = request.size,
                number = request.number,
                isActive = request.isActive
        ).toLceEventObservable { Result.LoadPageStateChange(it) }

        is Request.LoadGetPromocode -> promocodeRepository.loadPromocode(request.actionId)
                .toLceEventObservable { Result.LoadGetPromocodeChangeState(it) }
    }

    override fun reduce(state: State, result: Result): State = when (result) {
        is Result.LoadPageStateChange -> state.copy(loadPageState = result.state)
        is Result.LoadGetPromocodeChangeState -> state.copy(loadGetPromocodeState = result.state)
    }
}
