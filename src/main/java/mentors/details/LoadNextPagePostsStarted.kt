/*
 * Data-class ScreenEvent holding a requested PagingAdapter.Page for posts; equality follows that
 * page.
 */
package mentors.details

import ru.ralvodex.switips.ui.core.paging.PagingAdapter

data class LoadNextPagePostsStarted(val page: PagingAdapter.Page) : ScreenEvent()
