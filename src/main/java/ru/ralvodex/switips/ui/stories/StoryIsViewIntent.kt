/*
 * Gives the view's story position changes, which reduce stores as the current position.
 */
package ru.ralvodex.switips.ui.stories

import io.reactivex.Observable

object StoryIsViewIntent : Function1<StoriesScreen.View, Observable<Int>> {
    override fun invoke(p1: StoriesScreen.View): Observable<Int> {
        return p1.storyChanges()
    }
}
