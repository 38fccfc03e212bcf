/*
 * Maps a filter view to its close-click stream, used as the back intent.
 */
package ru.ralvodex.switips.ui.shops.filter

import io.reactivex.Observable

object BackIntent : Function1<FilterScreen.View, Observable<*>> {

    override fun invoke(p1: FilterScreen.View): Observable<*> = p1.closeClicks()
}
