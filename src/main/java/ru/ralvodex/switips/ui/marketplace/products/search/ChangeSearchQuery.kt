/*
 * A ScreenEvent that carries a query string; two events are equal when their strings match.
 */
package ru.ralvodex.switips.ui.marketplace.products.search

data class ChangeSearchQuery(val query: String) : ScreenEvent()
