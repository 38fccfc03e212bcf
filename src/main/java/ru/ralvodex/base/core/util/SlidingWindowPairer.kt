/*
 * BiFunction that joins two items into a Pair and serves as the zipper for sliding windows.
 */
package ru.ralvodex.base.core.util

import io.reactivex.functions.BiFunction

object SlidingWindowPairer : BiFunction<Any, Any, Pair<Any, Any>> {
    override fun apply(t1: Any, t2: Any) = t1 to t2
}
