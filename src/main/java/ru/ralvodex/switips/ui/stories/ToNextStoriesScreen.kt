/*
 * Turns each close signal from the story model into a NextStoriesScreen event.
 */
package ru.ralvodex.switips.ui.stories

import io.reactivex.functions.Function

object ToNextStoriesScreen : Function<Unit, NextStoriesScreen> {
    override fun apply(p1: Unit): NextStoriesScreen {
        return NextStoriesScreen()
    }

}
