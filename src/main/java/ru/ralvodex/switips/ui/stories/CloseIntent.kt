/*
 * Turns the view's close clicks into the stream behind the presenter's back-navigation intent.
 */
package ru.ralvodex.switips.ui.stories

import io.reactivex.Observable

internal object CloseIntent : Function1<StoriesScreen.View, Observable<Unit>> {
    override fun invoke(p1: StoriesScreen.View): Observable<Unit> {
        return p1.closeClicks()
    }
}
