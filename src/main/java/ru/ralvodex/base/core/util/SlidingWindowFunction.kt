/*
 * Pairs each item of a stream with the one after it by zipping the stream with itself shifted by
 * one; slidingWindow() gives the same result with typed casts.
 */
package ru.ralvodex.base.core.util

import io.reactivex.Observable
import io.reactivex.functions.Function

object SlidingWindowFunction : Function<Observable<Any>, Observable<Pair<Any, Any>>> {
    override fun apply(t: Observable<Any>): Observable<Pair<Any, Any>> {
        // zip subscribes to t twice, so a cold source runs twice; for 1, 2, 3 the output is (1,2),
        // (2,3).
        return Observable.zip(
            t,
            t.skip(1),
            SlidingWindowPairer
        )
    }
}

/**
 * Pairs each item with the one after it, see [SlidingWindowFunction].
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Observable<T>.slidingWindow(): Observable<Pair<T, T>> =
    SlidingWindowFunction.apply(this as Observable<Any>) as Observable<Pair<T, T>>
