/*
 * Wraps each requested Page in a LoadNextPageStarted event. CommandReducerCommand8 later reads
 * that page's number and size.
 */
package ru.ralvodex.switips.ui.shops

import ru.ralvodex.switips.ui.core.paging.PagingAdapter.Page

internal object CreateIntents25 : io.reactivex.functions.Function<Page, LoadNextPageStarted> {
  override fun apply(page: Page): LoadNextPageStarted {
    return LoadNextPageStarted(page)
  }
}
