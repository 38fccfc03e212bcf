/*
 * A screen event that carries the shop for which a trip starts.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap

import ru.ralvodex.switips.domain.entities.shops.MapShop

data class OpenShopTripStarted (val shop: MapShop) : ScreenEvent()
