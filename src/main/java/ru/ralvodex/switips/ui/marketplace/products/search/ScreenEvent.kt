/*
 * The sealed root of search events, so subclasses must share this package and module.
 */
package ru.ralvodex.switips.ui.marketplace.products.search

sealed class ScreenEvent
