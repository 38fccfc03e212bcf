/*
 * Screen event with no parameters that signals a refresh of the list has started.
 */
package ru.ralvodex.switips.ui.shops.pages.shoplist

object RefreshStarted : ScreenEvent()
