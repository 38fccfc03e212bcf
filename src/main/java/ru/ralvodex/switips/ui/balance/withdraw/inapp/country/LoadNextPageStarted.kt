/*
 * ScreenEvent carrying one PagingAdapter.Page as its payload.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.country

import ru.ralvodex.switips.ui.core.paging.PagingAdapter

data class LoadNextPageStarted(val page: PagingAdapter.Page) : ScreenEvent()
