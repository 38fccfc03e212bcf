/*
 * Selects the view's order-by-near click stream, typed only as Observable<*>.
 */
package ru.ralvodex.switips.ui.shops.filter

import io.reactivex.Observable

object OrderByNearIntent : Function1<FilterScreen.View, Observable<*>> {

    override fun invoke(p1: FilterScreen.View): Observable<*> = p1.orderByNearClicks()
}
