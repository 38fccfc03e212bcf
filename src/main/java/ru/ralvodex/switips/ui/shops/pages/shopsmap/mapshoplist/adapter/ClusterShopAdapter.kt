/*
 * Paging RecyclerView adapter for cluster shops that picks one of three row layouts for each item:
 * a shop row, a loading row or an error row. The page size, the auto-start loading strategy and
 * emptyShop as placeholder data all go to the PagingAdapter base. Shop rows push their partner id
 * into itemClicks, and callers subscribe to that relay to react to taps.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap.mapshoplist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.cluster.ClusterShop
import ru.ralvodex.switips.ui.core.paging.AutoStartLoadingStrategy
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder
import ru.ralvodex.switips.ui.shops.R

class ClusterShopAdapter(
    private val resourceReader: ResourceReader,
    pageSize: Int
) : PagingAdapter<ClusterShop>(
    pageSize = pageSize,
    neutralData = emptyShop,
    loadingStrategy = AutoStartLoadingStrategy
) {

    /**
     * As a relay it never emits a terminal event, and it delivers only to current subscribers, so
     * a click with no subscriber is dropped.
     */
    val itemClicks = PublishRelay.create<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder=
            when(viewType) {
                TYPE_CLUSTER -> ClusterDataHolder(
                        view = LayoutInflater.from(parent.context)
                                .inflate(R.layout.cluster_shop_list_item, parent, false),
                        resourceReader = resourceReader,
                        partnerListener = { itemClicks.accept(it) }
                )
                TYPE_LOAD -> ClusterShopLoadHolder(
                        view = LayoutInflater.from(parent.context)
                                .inflate(R.layout.cluster_shop_list_loading_item, parent, false)
                )
                else -> ClusterShopErrorHolder(
                        view = LayoutInflater.from(parent.context)
                                .inflate(R.layout.cluster_shops_list_error_item, parent, false)
                )
            }

    /**
     * Loading is checked before content, so an item that is loading gets the loading row whatever
     * its data holds; an item that is neither loading nor content gets the error row.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item.isLoading -> TYPE_LOAD
            item.isContent() -> TYPE_CLUSTER
            else -> TYPE_ERROR
        }
    }

    /**
     * The three values only need to be distinct, because getItemViewType and onCreateViewHolder
     * are the only places that read them.
     */
    companion object {
        private const val TYPE_CLUSTER = 1
        private const val TYPE_LOAD = 2
        private const val TYPE_ERROR = 3
    }
}
