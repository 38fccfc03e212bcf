/*
 * Selects the view's refresh intent stream as an untyped observable.
 */
package ru.ralvodex.switips.ui.main

import io.reactivex.Observable

object RetryClicksSelector : (MainScreen.View) -> Observable<*> {
        override fun invoke(view: MainScreen.View) = view.refreshIntent()
    }
