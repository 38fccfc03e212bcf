/*
 * Screen event carrying the shop whose favorite change has started.
 */
package ru.ralvodex.switips.ui.shops.pages.shoplist

import ru.ralvodex.switips.domain.entities.shops.Shop

data class ChangeFavoriteStarted(val shop: Shop) : ScreenEvent()
