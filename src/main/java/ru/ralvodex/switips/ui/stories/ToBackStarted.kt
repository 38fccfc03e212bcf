/*
 * Turns each close click into a fresh BackStarted event for the presenter.
 */
package ru.ralvodex.switips.ui.stories

import io.reactivex.functions.Function

internal object ToBackStarted : Function<Unit, BackStarted> {
    override fun apply(p1: Unit): BackStarted {
        return BackStarted()
    }

}
