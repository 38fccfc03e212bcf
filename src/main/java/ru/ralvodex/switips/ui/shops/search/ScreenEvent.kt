/*
 * The sealed base type that the search screen's event classes extend.
 */
package ru.ralvodex.switips.ui.shops.search

sealed class ScreenEvent
