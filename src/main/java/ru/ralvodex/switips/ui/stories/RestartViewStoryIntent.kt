/*
 * Turns the view's next-story clicks into the presenter's intent that restarts the story timer.
 */
package ru.ralvodex.switips.ui.stories

import io.reactivex.Observable

object RestartViewStoryIntent : Function1<StoriesScreen.View, Observable<Unit>> {
    override fun invoke(p1: StoriesScreen.View): Observable<Unit> {
        return p1.nextStoryClicks()
    }
}
