/*
 * Event that carries a loaded list of cluster shops into the screen's state handling.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap.mapshoplist

import ru.ralvodex.switips.domain.entities.cluster.ClusterShop

data class ClusterResult(
    val cluster: List<ClusterShop>
) : ScreenEvent()
