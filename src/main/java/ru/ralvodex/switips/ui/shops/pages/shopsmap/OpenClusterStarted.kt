/*
 * A screen event that carries the list of shops in a cluster.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap

import ru.ralvodex.switips.domain.entities.shops.MapShop

data class OpenClusterStarted(val shops: List<MapShop>) : ScreenEvent()
