/*
 * Never triggers paging from binding, so pages load only through explicit requestNextPage calls.
 */
package ru.ralvodex.switips.ui.core.paging

object NoStartLoadingStrategy : PagingLoadingStrategy {
    override fun shouldLoadNextPage(isLoading: Boolean, position: Int, count: Int): Boolean = false
}
