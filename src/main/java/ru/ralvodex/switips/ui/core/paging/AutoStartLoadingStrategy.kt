/*
 * Requests the next page when a loading row is bound exactly TYPE_LOADING_COUNT positions before
 * the end, which is the first of the trailing placeholders.
 */
package ru.ralvodex.switips.ui.core.paging

import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

object AutoStartLoadingStrategy : PagingLoadingStrategy {
    override fun shouldLoadNextPage(isLoading: Boolean, position: Int, count: Int): Boolean =
        isLoading && position == count - BindingViewHolder.Item.VHType.TYPE_LOADING_COUNT
}
