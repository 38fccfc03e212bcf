/*
 * Converts each withdraw-request Unit emission into a fresh WithdrawRequested event.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.functions.Function

object WithdrawRequestedMapper : Function<Unit, WithdrawRequested> {
    override fun apply(t: Unit) = WithdrawRequested()
}
