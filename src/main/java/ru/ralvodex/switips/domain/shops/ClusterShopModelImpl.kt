/*
 * Loads shops for a list of ids and publishes the result through DummyReactiveModel.
 * updateClusterShops passes a request to request(). createCommand then turns it into
 * repository.getShops, mapped by toLceEventObservable into UpdateClusterShopsState results. reduce
 * stores each result in State. clusterShopState reads the state changes, dropping the initial null
 * and repeats of an equal state.
 */
package ru.ralvodex.switips.domain.shops

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.DummyReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.toLceEventObservable
import ru.ralvodex.switips.domain.entities.cluster.ClusterShop
import ru.ralvodex.switips.repository.shops.ClusterShopRepository

class ClusterShopModelImpl(
    private val clusterShopRepository: ClusterShopRepository,
    appSchedulers: AppSchedulers
) : DummyReactiveModel<ClusterShopModelImpl.Request, ClusterShopModelImpl.State, ClusterShopModelImpl.Result>(
    State(), appSchedulers
), ClusterShopModel {
    /**
     * state stays null until the first result is reduced; clusterShopState filters that null out
     * before unwrapping with !!.
     */
    data class State(
        val state: LceStateGeneric<List<ClusterShop>, Throwable>? = null
    ) {
        fun withState(
            state: LceStateGeneric<List<ClusterShop>, Throwable>?
        ): State = copy(state = state)
    }

    sealed class Result {
        data class UpdateClusterShopsState(val state: LceStateGeneric<List<ClusterShop>, Throwable>) : Result()
    }

    sealed class Request {
        /**
         * The ids go unchanged to ClusterShopRepository.getShops.
         */
        data class UpdateClusterShopById(val ids: List<String>) : Request()
    }

    // access functions

    override val clusterShopState: Observable<LceStateGeneric<List<ClusterShop>, Throwable>>
        get() = stateChanges
            .filter { it.state != null }
            .map { it.state!! }
            .distinctUntilChanged()
            .check()

    override fun updateClusterShops(ids: List<String>) {
        request(Request.UpdateClusterShopById(ids))
    }

    // model implementation

    override fun createCommand(request: Request, state: State): Observable<Result> {
        // This when is an expression over a sealed class, so each new Request subclass must get a
        // branch here or the code will not compile.
        return when(request) {
            is Request.UpdateClusterShopById -> clusterShopRepository.getShops(request.ids)
                .toLceEventObservable { Result.UpdateClusterShopsState(it) }
        }
    }

    /**
     * Each result replaces the stored state outright; earlier states are not kept, and
     * distinctUntilChanged then hides a result equal to the previous one.
     */
    override fun reduce(previousState: State, commandResult: Result): State {
        return when (commandResult) {
            is Result.UpdateClusterShopsState -> previousState.withState(commandResult.state)
        }
    }
}
