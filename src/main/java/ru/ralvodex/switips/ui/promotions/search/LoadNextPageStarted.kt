/*
 * A data-class ScreenEvent that wraps one PagingAdapter.Page, so events holding equal pages
 * compare equal.
 */
package ru.ralvodex.switips.ui.promotions.search

import ru.ralvodex.switips.ui.core.paging.PagingAdapter

data class LoadNextPageStarted(val page: PagingAdapter.Page) : ScreenEvent()
