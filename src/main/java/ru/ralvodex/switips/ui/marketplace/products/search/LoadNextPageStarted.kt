/*
 * A ScreenEvent that carries a PagingAdapter.Page; data-class equality compares that page.
 */
package ru.ralvodex.switips.ui.marketplace.products.search

import ru.ralvodex.switips.ui.core.paging.PagingAdapter

data class LoadNextPageStarted(val page: PagingAdapter.Page) : ScreenEvent()
