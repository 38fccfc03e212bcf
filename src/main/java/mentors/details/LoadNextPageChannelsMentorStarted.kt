/*
 * Data-class ScreenEvent holding a requested PagingAdapter.Page for channels; equality follows
 * that page.
 */
package mentors.details

import ru.ralvodex.switips.ui.core.paging.PagingAdapter

data class LoadNextPageChannelsMentorStarted(val page: PagingAdapter.Page) : ScreenEvent()
