/*
 * A screen event that carries the paging page to be loaded next.
 */
package ru.ralvodex.switips.ui.profile.profiledata.country

import ru.ralvodex.switips.ui.core.paging.PagingAdapter

data class LoadNextPageStarted(val page: PagingAdapter.Page) : ScreenEvent()
