/*
 * Screen event carrying the new total count of filtered shops.
 */
package ru.ralvodex.switips.ui.shops.pages.shoplist

data class FilteredShopsTotalChanged(val total: Int) : ScreenEvent()
