/*
 * Wraps each PagingAdapter.Page in a new LoadNextPageStarted, and is called through Kotlin's
 * invoke rather than RxJava's apply.
 */
package ru.ralvodex.switips.ui.marketplace.products

import ru.ralvodex.switips.ui.core.paging.PagingAdapter

internal object ProductsPresenterCreateIntentsLoadNextPageStarted2 : Function1<PagingAdapter.Page, LoadNextPageStarted> {
  override fun invoke(page: PagingAdapter.Page): LoadNextPageStarted {
    return LoadNextPageStarted(page)
  }
}
