/*
 * Country picker event that carries the page whose loading started.
 */
package ru.ralvodex.switips.ui.authentication.signup.country

import ru.ralvodex.switips.ui.core.paging.PagingAdapter

data class LoadNextPageStarted(val page: PagingAdapter.Page) : ScreenEvent()
