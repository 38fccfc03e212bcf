/*
 * A screen event that carries the shop being selected on the map.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap

import ru.ralvodex.switips.domain.entities.shops.MapShop

data class SelectShopStarted(val shop: MapShop) : ScreenEvent()
