/*
 * A screen event that carries the new total count of filtered shops.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap

data class FilteredShopsTotalChanged(
    val total: Int
) : ScreenEvent()
