/*
 * ScreenEvent carrying the list of shop id strings, compared by value.
 */
package ru.ralvodex.switips.ui.accept.search

data class ShopLoadStart(val shopsIds: List<String>) : ScreenEvent()
