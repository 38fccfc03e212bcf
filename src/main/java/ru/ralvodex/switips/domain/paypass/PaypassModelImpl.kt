/*
 * Runs paypass setup as a reactive model over a State that holds one field. setupPaypass wraps the
 * entity in a Request and schedules it. createCommand turns that request into a repository call
 * whose events become Result values, and reduce stores each one as the current setupPaypassState.
 * setupPaypassChanges reads the state back from stateChanges and drops states in which no setup
 * has produced a result yet.
 */
package ru.ralvodex.switips.domain.paypass

import io.reactivex.Observable
import ru.ralvodex.base.ui.core.util.toLceEventObservable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.repository.paypass.PaypassRepository

class PaypassModelImpl(
    private val repository: PaypassRepository,
    appSchedulers: AppSchedulers
) : ReactiveModel<PaypassModelImpl.Request, PaypassModelImpl.State, PaypassModelImpl.Result>(State(), appSchedulers), PaypassModel {

    override fun setupPaypass(paypass: ru.ralvodex.switips.domain.entities.paypass.SetupPaypass) {
        schedule(Request.SetupPaypass(paypass))
    }

    /**
     * The filter must run before the map, because the extractor uses !! and State starts with a
     * null setupPaypassState; subscribers therefore see nothing until the first setup result
     * arrives.
     */
    override fun setupPaypassChanges(): Observable<LceStateGeneric<Unit, Throwable>> =
        stateChanges.filter(SetupPaypassStatePresent).map(SetupPaypassStateExtractor)

    /**
     * Holds the latest setup state; null means no setup request has produced a result yet.
     */
    data class State(
        val setupPaypassState: LceStateGeneric<Unit, Throwable>? = null
    ) {
        fun withSetupPaypassState(state: LceStateGeneric<Unit, Throwable>?) = copy(setupPaypassState = state)
    }

    sealed class Request {
        data class SetupPaypass(val paypass: ru.ralvodex.switips.domain.entities.paypass.SetupPaypass) : Request()
    }

    sealed class Result {
        data class SetupPaypassStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
    }

    /**
     * Each LCE state emitted by setupPaypass becomes its own Result, so one request can move the
     * state through several values.
     */
    override fun createCommand(request: Request, state: State): Observable<Result> {
        return when (request) {
            is Request.SetupPaypass -> repository
                .setupPaypass(request.paypass)
                .toLceEventObservable { Result.SetupPaypassStateChange(it) }
        }
    }

    override fun reduce(previousState: State, commandResult: Result): State {
        return when (commandResult) {
            is Result.SetupPaypassStateChange -> previousState.withSetupPaypassState(commandResult.state)
        }
    }
}
