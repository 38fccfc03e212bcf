/*
 * Selects the view's byNearChanges stream, typed only as Observable<*>.
 */
package ru.ralvodex.switips.ui.shops.filter

import io.reactivex.Observable

object LocationAvailableIntent : Function1<FilterScreen.View, Observable<*>> {

    override fun invoke(p1: FilterScreen.View): Observable<*> = p1.byNearChanges()
}
