/*
 * Returns the given view's openCheckCodeIntent stream, so the method can be passed around as a
 * plain Kotlin function value.
 */
package ru.ralvodex.switips.ui.main

import io.reactivex.Observable

object OpenCheckCodeIntentReference : Function1<MainScreen.View, Observable<*>> {
    override fun invoke(view: MainScreen.View): Observable<*> {
        return view.openCheckCodeIntent()
    }
}
