/*
 * Screen event wrapping a ShopListScreen.FavoriteDataState value for the favorite change.
 */
package ru.ralvodex.switips.ui.shops.pages.shoplist

data class ChangeFavoriteStateChange(val favoriteState: ShopListScreen.FavoriteDataState) : ScreenEvent()
