/*
 * Maps each Unit refresh-all error dismissal to a new RefreshAllErrorDismissed result.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.functions.Function

object RefreshAllErrorDismissedMapper : Function<Unit, RefreshAllErrorDismissed> {

    override fun apply(p1: Unit): RefreshAllErrorDismissed {
        return RefreshAllErrorDismissed()
    }
}
