/*
 * Screen event asking to change the favorite status of the given shop.
 */
package ru.ralvodex.switips.ui.shops.pages.shoplist

import ru.ralvodex.switips.domain.entities.shops.Shop

data class ChangeFavorite(val shop: Shop) : ScreenEvent()
