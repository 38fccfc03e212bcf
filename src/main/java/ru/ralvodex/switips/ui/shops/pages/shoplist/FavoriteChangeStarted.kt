/*
 * Screen event with no payload, declared as a plain class, so each use builds a new instance.
 */
package ru.ralvodex.switips.ui.shops.pages.shoplist

class FavoriteChangeStarted : ScreenEvent()
