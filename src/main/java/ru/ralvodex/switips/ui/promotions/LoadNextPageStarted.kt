/*
 * Screen event carrying a PagingAdapter.Page; its equality follows that page's equality.
 */
package ru.ralvodex.switips.ui.promotions

import ru.ralvodex.switips.ui.core.paging.PagingAdapter

data class LoadNextPageStarted(
  val page: PagingAdapter.Page
) : ScreenEvent()
