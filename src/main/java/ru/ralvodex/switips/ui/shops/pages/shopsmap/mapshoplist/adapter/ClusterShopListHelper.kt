/*
 * Configures a RecyclerView for the cluster shop list during construction: a vertical linear
 * layout, a ClusterShopAdapter with pages of 10, and divider lines. Instances come only from
 * create, and the RecyclerView stays public so callers can reach the adapter it holds.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap.mapshoplist.adapter

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.ralvodex.base.domain.core.util.resources.ResourceReader

class ClusterShopListHelper private constructor(
    val recyclerView: RecyclerView,
    private val resourceReader: ResourceReader
) {

    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter =
                ClusterShopAdapter(
                        resourceReader = resourceReader,
                        pageSize = 10
                )

        // Item decorations add up, so setting up the same RecyclerView twice would draw doubled
        // dividers.
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))
    }

    companion object {
        fun create(
                recyclerView: RecyclerView,
                resourceReader: ResourceReader
        ) = ClusterShopListHelper(recyclerView, resourceReader)
    }
}
