/*
 * Screen event carrying one MapShop, compared by value as a data class.
 */
package ru.ralvodex.switips.ui.accept.shops

import ru.ralvodex.switips.domain.entities.shops.MapShop

data class MapRectangleResult(val shop: MapShop) : ScreenEvent()
