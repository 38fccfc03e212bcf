/*
 * Returns the view's closeCategoryIntent stream of Unit events, so the presenter can bind it as an
 * intent.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.Observable

internal object CreateIntents19 : kotlin.Function1<StartShopsScreen.View, io.reactivex.Observable<Unit>> {
  override fun invoke(intentMethod: StartShopsScreen.View): Observable<Unit> {
    return intentMethod.closeCategoryIntent()
  }
}
