/*
 * Returns the view's pageRequests stream of paging pages, which CreateIntents25 can turn into
 * LoadNextPageStarted events.
 */
package ru.ralvodex.switips.ui.shops

import io.reactivex.Observable
import ru.ralvodex.switips.ui.core.paging.PagingAdapter.Page

internal object CreateIntents24 : kotlin.Function1<StartShopsScreen.View, io.reactivex.Observable<Page>> {
  override fun invoke(intentMethod: StartShopsScreen.View): Observable<Page> {
    return intentMethod.pageRequests()
  }
}
