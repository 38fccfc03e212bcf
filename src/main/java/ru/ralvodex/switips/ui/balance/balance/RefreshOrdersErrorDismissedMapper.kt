/*
 * Maps each Unit orders-refresh error dismissal to a new RefreshOrdersErrorDismissed result.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.functions.Function

object RefreshOrdersErrorDismissedMapper : Function<Unit, RefreshOrdersErrorDismissed> {

    override fun apply(p1: Unit): RefreshOrdersErrorDismissed {
        return RefreshOrdersErrorDismissed()
    }
}
