/*
 * A screen event that carries a single map shop as its result.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap

import ru.ralvodex.switips.domain.entities.shops.MapShop

data class MapRectangleResult(val shop: MapShop) : ScreenEvent()
