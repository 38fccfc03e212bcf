/*
 * A ScreenEvent data class wrapping one PagingAdapter.Page, compared by that page's equality.
 */
package mentors.search

import ru.ralvodex.switips.ui.core.paging.PagingAdapter

internal data class LoadNextPageMentorsStarted(val page: PagingAdapter.Page) : ScreenEvent()
