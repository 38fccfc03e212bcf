/*
 * Supplies the view's signal that a pending link was shown, which makes the presenter clear
 * gotoUrl.
 */
package ru.ralvodex.switips.ui.stories

import io.reactivex.Observable

object GotoOrderRenderedIntent : Function1<StoriesScreen.View, Observable<Unit>> {
    override fun invoke(p1: StoriesScreen.View): Observable<Unit> {
        return p1.gotoOrderRendered()
    }
}
