package ru.ralvodex.switips.ui.shops.shops

import ru.ralvodex.switips.ui.shops.shops.model.UiFavoriteState

/**
 * Screen event carrying a changed favorite state in its UI form.
 */
data class FavoriteStateChange(val favoriteState: UiFavoriteState) : ScreenEvent()
