/*
 * Wraps a story position in a StoryIsViewStarted event, and reduce stores it as current.
 */
package ru.ralvodex.switips.ui.stories

import io.reactivex.functions.Function

object ToStoryIsViewStarted : Function<Int, StoryIsViewStarted> {
    override fun apply(p1: Int): StoryIsViewStarted {
        return StoryIsViewStarted(p1)
    }

}
