/*
 * Drives a RecyclerView of shops laid out as a two-column grid, backed by a ShopsAdapter that init
 * creates. Every method reaches the adapter by casting list.adapter, so the list's adapter must
 * stay a ShopsAdapter. The adapter keeps two lists. allShopItems holds the loaded shop rows, while
 * items is what is shown and may end with loading placeholders or a single error row. The methods
 * edit these lists directly and then send the matching change notifications.
 */
package ru.ralvodex.switips.ui.shops.pages.shoplist

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.shops.Shop

class ShopListHelper(val list: RecyclerView, private val resourceReader: ResourceReader) {

    init {
        val gridLayoutManager = GridLayoutManager(list.context, 2)

        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // This cast runs for every span lookup, so swapping in another adapter type would
                // throw here.
                val adapter = list.adapter as ShopsAdapter
                // view type 2 takes the whole row
                return if (adapter.getItemViewType(position) == 2) 2 else 1
            }
        })

        list.layoutManager = gridLayoutManager
        list.adapter =  ShopsAdapter(list.context, adapterPreloadSize, resourceReader)
    }

    fun appendPage() {
        val adapter = list.adapter as ShopsAdapter

        // Placeholders are appended only to an empty list or in place of the error row.
        if (adapter.items.isEmpty() || adapter.items.last().isErrorItem) {
            // resetFilter marks the error-row case, where one row is changed rather than only
            // appended to.
            var resetFilter = false
            if (adapter.items.isNotEmpty() && adapter.items.last().isErrorItem) {
                // Rebuilding from allShopItems drops the error row and leaves only the loaded
                // shops.
                adapter.items = ArrayList(adapter.allShopItems)
                resetFilter = true
            }

            adapter.items.addAll(adapter.loadingPlaceholders)

            // The counts assume four placeholders. For example, 10 shops plus an error row gives
            // 14 rows, so position 10 is changed and 3 rows are inserted from 11.
            if (resetFilter) {
                // the former last item is replaced by the first placeholder
                adapter.notifyItemChanged(adapter.items.size - 4)
                adapter.notifyItemRangeInserted(adapter.items.size - 4 + 1, 3)
            } else {
                adapter.notifyItemRangeInserted(adapter.items.size - 4, 4)
            }
        }
    }

    fun clearShops() {
        val adapter = list.adapter as ShopsAdapter

        // Resets the adapter's paging and loading flags before both lists are emptied.
        adapter.pageNumber = -1
        adapter.isLoading = false
        adapter.allShopItems.clear()

        // The size is captured before clearing so that the removal notification covers every row
        // that was shown.
        val listSize = adapter.items.size
        adapter.items.clear()
        adapter.notifyItemRangeRemoved(0, listSize)
    }

    private val adapter get() = list.adapter as ShopsAdapter

    /**
     * addPage and appendShops both delegate to updateShops in the same way.
     */
    fun addPage(shops: List<Shop>) = adapter.updateShops(shops)

    fun appendShops(shops: List<Shop>) = adapter.updateShops(shops)

    fun getShops(): List<Shop> = adapter.allShopItems.map { it.shop }

    fun isEmpty(): Boolean = adapter.allShopItems.isEmpty()

    /**
     * Replaces any placeholders with one error row; appendPage later swaps that row for new
     * placeholders.
     */
    fun failAppendingPage() {
        adapter.items = ArrayList(adapter.allShopItems)
        adapter.items.add(ShopsAdapter.ShopItem(isLoading = false, isErrorItem = true))
        adapter.notifyDataSetChanged()
    }

    fun setFavoriteLoading(shop: Shop, isLoading: Boolean) = updateItem(shop) { it.copy(favoriteChanging = isLoading) }

    fun setFavorite(shop: Shop) = updateItem(shop) { it.copy(shop = shop, favoriteChanging = false) }

    private fun updateItem(shop: Shop, change: (ShopsAdapter.ShopItem) -> ShopsAdapter.ShopItem) {
        // positionsById gives the shop's index in allShopItems; an unknown id makes the call do
        // nothing.
        val position = adapter.positionsById[shop.id] ?: return
        adapter.allShopItems[position] = change(adapter.allShopItems[position])
        // items is only overwritten when it has that index, which keeps both lists in step for the
        // rows they share.
        if (position < adapter.items.size) adapter.items[position] = adapter.allShopItems[position]
        adapter.notifyItemChanged(position)
    }

    companion object {
        /**
         * Preload size passed to the ShopsAdapter built in init.
         */
        private const val adapterPreloadSize = 10
    }
}
