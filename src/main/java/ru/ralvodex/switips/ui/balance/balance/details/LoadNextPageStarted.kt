/*
 * A data-class screen event for the start of loading a page; two instances are equal when their
 * pages are equal.
 */
package ru.ralvodex.switips.ui.balance.balance.details

import ru.ralvodex.switips.ui.core.paging.PagingAdapter

data class LoadNextPageStarted(val page: PagingAdapter.Page) : ScreenEvent()
