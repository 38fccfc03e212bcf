package ru.ralvodex.switips.ui.shops.pages.shopsmap.list

import ru.ralvodex.switips.ui.shops.model.FavoriteStateUi

/**
 * Set [ClusterShopsScreen] FavoriteStateChanged
 */
internal data class ChangeFavoriteStateChange(val favoriteState: FavoriteStateUi) : ScreenEvent()
