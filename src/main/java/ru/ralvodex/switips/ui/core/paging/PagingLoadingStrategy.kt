/*
 * Decides, for each bound row, whether PagingAdapter should request the next page.
 */
package ru.ralvodex.switips.ui.core.paging

interface PagingLoadingStrategy {
    fun shouldLoadNextPage(isLoading: Boolean, position: Int, count: Int): Boolean
}
