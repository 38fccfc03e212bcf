/*
 * Maps each Unit emission to a new OrderRefreshStarted event.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.functions.Function

private object OrderRefreshRequestsMapper : Function<Unit, Any> {
    override fun apply(t: Unit): Any = OrderRefreshStarted()
}
