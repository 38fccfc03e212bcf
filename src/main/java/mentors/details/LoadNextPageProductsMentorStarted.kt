/*
 * Data-class ScreenEvent holding a requested PagingAdapter.Page for products; equality follows
 * that page.
 */
package mentors.details

import ru.ralvodex.switips.ui.core.paging.PagingAdapter

data class LoadNextPageProductsMentorStarted(val page: PagingAdapter.Page) : ScreenEvent()
