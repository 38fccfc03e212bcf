/*
 * Screen event carrying a total as an Int, compared by value.
 */
package ru.ralvodex.switips.ui.accept.shops

data class FilteredShopsTotalChanged(val total: Int): ScreenEvent()
