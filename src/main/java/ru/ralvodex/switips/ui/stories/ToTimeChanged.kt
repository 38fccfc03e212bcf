/*
 * Passes the progress value through unchanged; reduce multiplies it by 1000.
 */
package ru.ralvodex.switips.ui.stories

import io.reactivex.functions.Function

object ToTimeChanged : Function<Float, TimeChanged> {
    override fun apply(p1: Float): TimeChanged {
        return TimeChanged(p1)
    }

}
