/*
 * Screen event, visible only in this module, that carries a PagingAdapter page descriptor.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.check.city

import ru.ralvodex.switips.ui.core.paging.PagingAdapter

internal data class LoadNextPageStarted(val page: PagingAdapter.Page) : ScreenEvent()
