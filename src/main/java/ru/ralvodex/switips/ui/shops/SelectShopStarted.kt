/*
 * Event carrying the map shop whose selection has just started.
 */
package ru.ralvodex.switips.ui.shops

import ru.ralvodex.switips.domain.entities.shops.MapShop

data class SelectShopStarted(
    val shop: MapShop
) : StartShopsScreenEvent()
