/*
 * Stateless singleton screen event signalling that a search was started.
 */
package ru.ralvodex.switips.ui.shops.shops

object StartSearch: ScreenEvent()
