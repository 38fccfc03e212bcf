/*
 * Selects the view's VIP changes stream, typed only as Observable<*>.
 */
package ru.ralvodex.switips.ui.shops.filter

import io.reactivex.Observable

object VipChangesIntent : Function1<FilterScreen.View, Observable<*>> {

    override fun invoke(p1: FilterScreen.View): Observable<*> = p1.vipChanges()
}
