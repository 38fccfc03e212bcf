// Stand-in for Apollo apollo-rx2-support (not served by any registry): only the members this app calls.
package com.apollographql.apollo.rx2

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import io.reactivex.Observable

object Rx2Apollo {
  /** Each subscription enqueues a fresh copy of [call]; disposing cancels it. */
  @JvmStatic
  fun <T> from(call: ApolloCall<T>): Observable<Response<T>> = Observable.create { emitter ->
    val clone = call.clone()
    emitter.setCancellable { clone.cancel() }
    clone.enqueue(object : ApolloCall.Callback<T>() {
      override fun onResponse(response: Response<T>) {
        if (!emitter.isDisposed) emitter.onNext(response)
      }

      override fun onFailure(e: ApolloException) {
        if (!emitter.isDisposed) emitter.tryOnError(e)
      }

      override fun onStatusEvent(event: ApolloCall.StatusEvent) {
        if (event == ApolloCall.StatusEvent.COMPLETED && !emitter.isDisposed) emitter.onComplete()
      }
    })
  }
}
