/*
 * Builds on ReactiveModel by tracking whether anything has subscribed to the model's streams. A
 * request sent before that logs an error but is still scheduled. Calling dummyState(), or
 * subscribing to a stream wrapped in check(), counts as a subscription.
 */
package ru.ralvodex.base.domain.core.model

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import timber.log.Timber

abstract class DummyReactiveModel<RequestType, StateType, ResultType>(
    initialState: StateType,
    schedulers: AppSchedulers
) : ReactiveModel<RequestType, StateType, ResultType>(
    initialState,
    schedulers
),
    DummyModel {

    /**
     * Volatile because doOnSubscribe may set it on whichever thread subscribes, while request()
     * reads it.
     */
    @Volatile
    private var isSubscribe: Boolean = false

    override fun dummyState(): Observable<Unit> {
        // Set as soon as the stream is requested, so a request made before the actual subscribe
        // does not log the error.
        isSubscribe = true
        return stateChanges
            .map {}
            .doOnSubscribe { isSubscribe = true }
    }

    fun request(request: RequestType) {
        if (!isSubscribe) {
            val exception = IllegalStateException("Subscribe on model state. $request")
            Timber.e(exception)
        }
        schedule(request)
    }

    protected fun <T : Any> Observable<T>.check(): Observable<T> {
        return this.doOnSubscribe { isSubscribe = true }
    }

}
