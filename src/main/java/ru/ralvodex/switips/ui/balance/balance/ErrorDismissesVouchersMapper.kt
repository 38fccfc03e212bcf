/*
 * Maps each Unit emission to a new RefreshVouchersErrorDismissed event.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.functions.Function

private object ErrorDismissesVouchersMapper : Function<Unit, Any> {
    override fun apply(t: Unit): Any = RefreshVouchersErrorDismissed()
}
