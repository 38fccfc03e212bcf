/*
 * Event carrying the paging page whose next-page load has just started.
 */
package ru.ralvodex.switips.ui.shops

import ru.ralvodex.switips.ui.core.paging.PagingAdapter

data class LoadNextPageStarted(
    val page: PagingAdapter.Page
) : StartShopsScreenEvent()
