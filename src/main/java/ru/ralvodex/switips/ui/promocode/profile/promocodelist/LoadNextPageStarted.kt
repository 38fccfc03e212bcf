/*
 * Screen event carrying the paging adapter page to load next.
 */
package ru.ralvodex.switips.ui.promocode.profile.promocodelist

import ru.ralvodex.switips.ui.core.paging.PagingAdapter

data class LoadNextPageStarted(val page: PagingAdapter.Page): ScreenEvent()
