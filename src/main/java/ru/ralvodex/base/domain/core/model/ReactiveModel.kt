/*
 * Runs a one-way state loop. Requests passed to schedule() go through createCommand with the
 * current state, reduce() folds each result into a new state, and stateChanges publishes every
 * state. concatMap runs one command at a time in request order. An internal subscription keeps
 * currentState up to date, so the next command sees the latest state. The constructor and
 * schedule() both assert that they run on the main thread.
 */
package ru.ralvodex.base.domain.core.model

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.subjects.PublishSubject
import java.security.NoSuchAlgorithmException
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.assertMainThread
import timber.log.Timber

abstract class ReactiveModel<RequestType, StateType, ResultType>(
    initialState: StateType,
    schedulers: AppSchedulers
) {

    private val requestStream: PublishSubject<RequestType> = PublishSubject.create<RequestType>()
    @Volatile private var currentState: StateType = initialState

    /**
     * scan emits initialState to each new subscriber, and share lets the internal and outside
     * subscribers use one pipeline.
     */
    val stateChanges = requestStream
        .concatMap { request -> createCommand(request, currentState) }
        .scan(initialState, ::reduce)
        .share()



    init {
        assertMainThread()

        // skipUntil drops scan's seed, which currentState already holds. An error from any command
        // ends the shared stream for every subscriber, so commands should report failures inside
        // the state.
        stateChanges.skipUntil(requestStream as ObservableSource<RequestType>)
            .subscribeOn(schedulers.mainThread())
            .subscribe(
                { newState ->
                    currentState = newState
                },
                { throwable ->
                    Timber.e(throwable, "commands must not throw errors, rather set some error flag in state")
                }
            )
    }

    @Throws(NoSuchAlgorithmException::class)
    abstract fun createCommand(request: RequestType, state: StateType): Observable<ResultType>

    abstract fun reduce(state: StateType, result: ResultType): StateType

    fun schedule(request: RequestType) {
        assertMainThread()
        Timber.d("scheduled request ${(request as Any)::class.java.simpleName}")
        requestStream.onNext(request)
    }
}
