package ru.ralvodex.switips.ui.shops.pages.shopsmap.list

import ru.ralvodex.switips.domain.entities.shops.Shop

/**
 * Set shops cluster
 */
internal data class ClusterResult(val cluster: List<Shop>) : ScreenEvent()
