/*
 * Maps each Unit emission to a new VoucherRefreshStarted event.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.functions.Function

private object VoucherRefreshRequestsMapper : Function<Unit, Any> {
    override fun apply(t: Unit): Any = VoucherRefreshStarted()
}
