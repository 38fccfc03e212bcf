/*
 * Wraps Retrofit's stock RxJava2 call adapter factory so that API errors reach subscribers only
 * after an error converter such as V2SwitipsErrorConverter has processed them. create builds the
 * stock factory on the given scheduler. get lets the stock factory pick an adapter and wraps it,
 * and adapt then attaches onErrorResumeNext according to the reactive type produced.
 */
package ru.ralvodex.switips.data.network.adapters

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class RxJava2CallAdapterFactory private constructor(
        private val rxAdapterFactory: CallAdapter.Factory,
        private val errorConverter: (Retrofit, Throwable) -> Throwable
): CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rxAdapter = rxAdapterFactory.get(returnType, annotations, retrofit)
        // A null from the stock factory is returned as null, which lets Retrofit try other
        // factories.
        return rxAdapter?.let { AdapterWrapper(retrofit, it, errorConverter) }
    }


    class AdapterWrapper<R, T>(
            val retrofit: Retrofit,
            val adapter: CallAdapter<R, T>,
            val errorConverter: (Retrofit, Throwable) -> Throwable
    ): CallAdapter<R, T> {

        @Suppress("UNCHECKED_CAST")
        override fun adapt(call: Call<R>): T {
            // The stock adapter builds the reactive stream first; the checks below only add an
            // error hook and leave success values and scheduling as they are.
            val result = adapter.adapt(call)
            return when  {
                result is Single<*> -> {
                    result.onErrorResumeNext { Single.error(errorConverter(retrofit, it)) } as T
                }
                result is Completable -> {
                    result.onErrorResumeNext { Completable.error(errorConverter(retrofit, it)) } as T
                }
                result is Observable<*> -> {
                    result.onErrorResumeNext { t: Throwable -> Observable.error(errorConverter(retrofit, t)) } as T
                }
                result is Maybe<*> -> {
                    result.onErrorResumeNext { t: Throwable -> Maybe.error<Nothing>(errorConverter(retrofit, t)) } as T
                }
                else -> {
                    // Other types, such as Flowable, fail here when the call is adapted.
                    throw IllegalStateException("unknown reactive return type in adapter: $result")
                }
            }
        }

        override fun responseType(): Type {
            return adapter.responseType()
        }
    }


    companion object {
        fun create(
                scheduler: Scheduler,
                errorConverter: (Retrofit, Throwable) -> Throwable
        ): CallAdapter.Factory = RxJava2CallAdapterFactory(
                rxAdapterFactory = retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createWithScheduler(scheduler),
                errorConverter = errorConverter
        )
    }
}
