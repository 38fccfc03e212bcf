/*
 * Screen event carrying a list of MapShop items, compared by value.
 */
package ru.ralvodex.switips.ui.accept.shops

import ru.ralvodex.switips.domain.entities.shops.MapShop

data class OpenClusterStarted(val shops: List<MapShop>) : ScreenEvent()
