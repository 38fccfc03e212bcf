/*
 * Defines the default PagingAdapter.Page used by the search screen.
 */
package ru.ralvodex.switips.ui.shops.search

import ru.ralvodex.switips.ui.core.paging.PagingAdapter

internal val DEFAULT_PAGE = PagingAdapter.Page(10, 0)
