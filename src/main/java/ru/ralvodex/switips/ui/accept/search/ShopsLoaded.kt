/*
 * ScreenEvent carrying the list of AcceptShop values, compared by value.
 */
package ru.ralvodex.switips.ui.accept.search

data class ShopsLoaded(val shops: List<AcceptShop>): ScreenEvent()
