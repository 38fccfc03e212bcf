/*
 * Drives a paged product list. Each item's state picks both the row layout and the holder class
 * that binds it. The paging base class receives the page size, the loading strategy, an empty
 * product as its neutral data and a starting page of -1. Data rows also get the resource reader
 * and the language code, which they use to format prices. Loading rows and error rows use plain
 * holders. Taps in data rows become events on eventRelay, which observers subscribe to.
 */
package ru.ralvodex.switips.ui.marketplace.adapter.produts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.core.paging.PagingLoadingStrategy
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder
import ru.ralvodex.switips.ui.marketplace.R

class ProductAdapter(
        private val resourceReader: ResourceReader,
        isLightTheme: Boolean,
        pageSize: Int,
        pagingLoadingStrategy: PagingLoadingStrategy,
        private val languageCode: String
) : PagingAdapter<ProductUI>(
        pageSize = pageSize,
        neutralData = ProductUI.EMPTY,
        loadingStrategy = pagingLoadingStrategy,
        defaultCurrentPage = -1) {

    /**
     * A PublishRelay passes on only the events that arrive after a subscription and never
     * terminates. Clicks made while nobody is subscribed are therefore lost.
     */
    val eventRelay = PublishRelay.create<ProductAdapterEvent>()

    override fun getItemViewType(position: Int): Int {
        // Loading is checked before content, so an item flagged as both shows as loading. An item
        // that is neither falls to the error type.
        val item = items[position] as BindingViewHolder.Item<*>
        // 1 - data, 2 - loading, 3 - error
        return when {
            item.isLoading -> 2
            item.isContent -> 1
            else -> 3
        }
    }

    /**
     * The number returned by getItemViewType picks the layout here. Any value other than 1 or 2
     * creates an error holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                1 -> {
                    val itemView = LayoutInflater
                            .from(parent.context)
                            .inflate(R.layout.product_item, parent, false)
                    // Both lambdas wrap the tapped product in an event on the shared relay, so the
                    // holder needs no knowledge of who listens.
                    ProductDataHolder(
                            itemView,
                            resourceReader,
                            { product -> eventRelay.accept(ProductAdapterEvent.ProductClick(product)) },
                            { product -> eventRelay.accept(ProductAdapterEvent.FavoriteProductClick(product)) },
                            languageCode = languageCode)
                }
                2 -> {
                    val itemView = LayoutInflater
                            .from(parent.context)
                            .inflate(R.layout.product_category_loading_item, parent, false)
                    ProductLoadHolder(itemView)
                }
                else -> {
                    val itemView = LayoutInflater
                            .from(parent.context)
                            .inflate(R.layout.product_category_error_item, parent, false)
                    ProductErrorHolder(itemView)
                }
            }
}
