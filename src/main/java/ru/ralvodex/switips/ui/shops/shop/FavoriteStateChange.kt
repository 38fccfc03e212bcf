/*
 * Screen event carrying a new FavoriteState for the shop screen.
 */
package ru.ralvodex.switips.ui.shops.shop

import ru.ralvodex.switips.domain.shops.FavoriteState

data class FavoriteStateChange(val newFavorite: FavoriteState): ScreenEvent()
