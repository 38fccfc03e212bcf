/*
 * A ScreenEvent data class whose equality and hashing follow the wrapped PagingAdapter.Page.
 */
package ru.ralvodex.switips.ui.main.purchases

import ru.ralvodex.switips.ui.core.paging.PagingAdapter

data class LoadOrderNextPageStarted(val page: PagingAdapter.Page)
    : ScreenEvent()
