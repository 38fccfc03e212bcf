package ru.ralvodex.switips.ui.shops.shops

import ru.ralvodex.switips.ui.core.paging.PagingAdapter

/**
 * Screen event that starts loading the given paging adapter page.
 */
data class LoadNextPageStart(val page: PagingAdapter.Page) : ScreenEvent()
