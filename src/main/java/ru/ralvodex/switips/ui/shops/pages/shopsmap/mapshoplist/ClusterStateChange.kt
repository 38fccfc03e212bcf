/*
 * Event that carries a new load state for the cluster shop list, with String as its error type.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap.mapshoplist

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.cluster.ClusterShop

data class ClusterStateChange(
    val state: LceStateGeneric<List<ClusterShop>, String>
) : ScreenEvent()
