/*
 * Event signalling that loading of the given page has started.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs

import ru.ralvodex.switips.ui.core.paging.PagingAdapter

data class LoadNextPageStarted(val page: PagingAdapter.Page) : ScreenEvent()
