/*
 * ScreenEvent wrapping a UiFavoriteState, the same type the controller renders per product.
 */
package ru.ralvodex.switips.ui.marketplace.products.favorite

import ru.ralvodex.switips.ui.marketplace.common.UiFavoriteState

data class ChangeFavoriteStateChange(val favoriteState: UiFavoriteState) : ScreenEvent()
