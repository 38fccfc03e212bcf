/*
 * A ScreenEvent that wraps a UiFavoriteState; as a data class, its equality follows that state.
 */
package ru.ralvodex.switips.ui.marketplace.products.search

import ru.ralvodex.switips.ui.marketplace.common.UiFavoriteState

data class ChangeFavoriteStateChange(val favoriteState: UiFavoriteState) : ScreenEvent()
