/*
 * A ScreenEvent case that carries the PagingAdapter.Page to load next.
 */
package ru.ralvodex.switips.ui.shops.search

import ru.ralvodex.switips.ui.core.paging.PagingAdapter

internal data class LoadNextPageStarted(val page: PagingAdapter.Page) : ScreenEvent()
