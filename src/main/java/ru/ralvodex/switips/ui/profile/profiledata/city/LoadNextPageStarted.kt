/*
 * Event carrying the PagingAdapter.Page whose loading has just started.
 */
package ru.ralvodex.switips.ui.profile.profiledata.city

import ru.ralvodex.switips.ui.core.paging.PagingAdapter

data class LoadNextPageStarted(val page: PagingAdapter.Page): ScreenEvent()
