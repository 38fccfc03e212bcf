/*
 * Turns each next-story click into a RestartViewStory event, which restarts the story timer.
 */
package ru.ralvodex.switips.ui.stories

import io.reactivex.functions.Function

object ToRestartViewStory : Function<Unit, RestartViewStory> {
    override fun apply(p1: Unit): RestartViewStory {
        return RestartViewStory()
    }

}
