/*
 * An event that wraps the PagingAdapter.Page for the next page of mentors.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs.details

import ru.ralvodex.switips.ui.core.paging.PagingAdapter

internal data class LoadNextPageMentorsStarted(val page: PagingAdapter.Page) : ScreenEvent()
