/*
 * ScreenEvent wrapping the PagingAdapter.Page emitted by the list helper's paging stream.
 */
package ru.ralvodex.switips.ui.marketplace.products.favorite

import ru.ralvodex.switips.ui.core.paging.PagingAdapter

data class LoadNextPageStarted(val page: PagingAdapter.Page) : ScreenEvent()
