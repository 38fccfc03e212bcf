/*
 * Event wrapping a FavoriteDataState value for this screen's event stream.
 */
package ru.ralvodex.switips.ui.marketplace.products.productdetails

import ru.ralvodex.switips.domain.entities.market.FavoriteDataState

data class FavoriteStateChange(val newFavorite: FavoriteDataState) : ScreenEvent()
