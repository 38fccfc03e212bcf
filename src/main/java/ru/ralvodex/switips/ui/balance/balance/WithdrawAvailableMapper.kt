/*
 * Maps each Unit emission to a new WithdrawAvailable event.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.functions.Function

private object WithdrawAvailableMapper : Function<Unit, Any> {
    override fun apply(t: Unit): Any = WithdrawAvailable()
}
