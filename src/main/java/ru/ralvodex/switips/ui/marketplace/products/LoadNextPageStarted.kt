/*
 * Screen event carrying the PagingAdapter.Page value passed at construction, compared by equality.
 */
package ru.ralvodex.switips.ui.marketplace.products

import ru.ralvodex.switips.ui.core.paging.PagingAdapter

data class LoadNextPageStarted(val page: PagingAdapter.Page) : ScreenEvent()
