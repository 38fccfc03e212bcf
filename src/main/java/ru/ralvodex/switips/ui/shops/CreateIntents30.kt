/*
 * Returns the view's searchClicks stream of Unit events, so the presenter can bind search clicks
 * as an intent.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.Observable

internal object CreateIntents30 : kotlin.Function1<StartShopsScreen.View, io.reactivex.Observable<Unit>> {
  override fun invoke(intentMethod: StartShopsScreen.View): Observable<Unit> {
    return intentMethod.searchClicks()
  }
}
