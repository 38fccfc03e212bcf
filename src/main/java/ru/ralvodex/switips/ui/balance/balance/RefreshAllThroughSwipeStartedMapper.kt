/*
 * Maps each Unit swipe refresh intent to a new RefreshAllThroughSwipeStarted result object.
 */
package ru.ralvodex.switips.ui.balance.balance

import io.reactivex.functions.Function

object RefreshAllThroughSwipeStartedMapper : Function<Unit, RefreshAllThroughSwipeStarted> {

    override fun apply(p1: Unit): RefreshAllThroughSwipeStarted {
        return RefreshAllThroughSwipeStarted()
    }
}
