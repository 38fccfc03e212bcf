/*
 * Screen event carrying a UiFavoriteState, compared by value as data class.
 */
package ru.ralvodex.switips.ui.marketplace.products

import ru.ralvodex.switips.ui.marketplace.common.UiFavoriteState

data class ChangeFavoriteStateChange(val favoriteState: UiFavoriteState) : ScreenEvent()
