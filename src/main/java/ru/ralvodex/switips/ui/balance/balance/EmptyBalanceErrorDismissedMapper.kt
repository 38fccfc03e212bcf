/*
 * Turns each Unit dismissal event into a fresh EmptyBalanceErrorDismissed result object.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.functions.Function

object EmptyBalanceErrorDismissedMapper : Function<Unit, EmptyBalanceErrorDismissed> {

    override fun apply(p1: Unit): EmptyBalanceErrorDismissed {
        return EmptyBalanceErrorDismissed()
    }
}
