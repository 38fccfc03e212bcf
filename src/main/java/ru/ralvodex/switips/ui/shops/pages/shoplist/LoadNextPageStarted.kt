/*
 * Screen event carrying the ShopsAdapter.Page whose loading has started.
 */
package ru.ralvodex.switips.ui.shops.pages.shoplist

data class LoadNextPageStarted(val page: ShopsAdapter.Page) : ScreenEvent()
