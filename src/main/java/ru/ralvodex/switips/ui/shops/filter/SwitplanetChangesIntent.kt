/*
 * Selects the view's switplanet changes stream, typed only as Observable<*>.
 */
package ru.ralvodex.switips.ui.shops.filter

import io.reactivex.Observable

object SwitplanetChangesIntent : Function1<FilterScreen.View, Observable<*>> {

    override fun invoke(p1: FilterScreen.View): Observable<*> = p1.switplanetChanges()
}
