package ru.ralvodex.switips.ui.shops.filter

import io.reactivex.Observable

/**
 * Selects the view's Switips card changes, typed only as Observable<*>.
 */
object GoldChangesIntent : Function1<FilterScreen.View, Observable<*>> {

    override fun invoke(p1: FilterScreen.View): Observable<*> = p1.switipsCardChanges()
}
