package ru.ralvodex.switips.domain.core.util

import io.reactivex.Observable
import io.reactivex.Single
import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Maps this [Single] to LCE events: loading first, then the result or the error,
 * each built by [stateCreator].
 */
fun <T, Event> Single<T>.toLceEventObservable(stateCreator: (LceStateGeneric<out T, out Throwable>) -> Event): Observable<Event> {
    // startWith puts loading ahead of the result. onErrorReturn turns an error into an event, so
    // the stream completes instead of failing.
    return map { stateCreator(LceStateGeneric.success(it)) }
            .onErrorReturn { stateCreator(LceStateGeneric.error(it)) }
            .toObservable()
            .startWith(stateCreator(LceStateGeneric.loading(null)))
}
