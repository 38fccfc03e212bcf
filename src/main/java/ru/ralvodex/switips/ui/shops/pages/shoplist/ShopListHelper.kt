package ru.ralvodex.switips.ui.shops.pages.shoplist

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.ralvodex.base.domain.core.util.resources.ResourceReader

/**
 * Builds a two-column grid around the list and keeps all list mutations on its ShopsAdapter.
 */
class ShopListHelper(val list: RecyclerView, private val resourceReader: ResourceReader) {

    init {
        val gridLayoutManager = GridLayoutManager(list.context, 2)

        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Assumes the adapter set in init; any other adapter throws ClassCastException
                // here.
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

        // Nothing is appended once the last item marks the end of the list.
        if (adapter.items.isEmpty() || !adapter.items.last().isEndOfList) {
            var resetFilter = false
            if (adapter.items.isNotEmpty() && adapter.items.last().isError) {
                // A copy, so adding placeholders below never changes allShopItems.
                adapter.items = ArrayList(adapter.allShopItems)
                resetFilter = true
            }

            // The offsets below assume four placeholders.
            adapter.items.addAll(adapter.loadingPlaceholders)

            if (resetFilter) {
                // the former last item is replaced by the first placeholder
                adapter.d(adapter.items.size - 4)
                // E.g. 6 shops plus 4 placeholders gives size 10: index 6 goes to d, then 3 items
                // from 7.
                adapter.a_2.c(adapter.items.size - 4 + 1, 3)
            } else {
                // E.g. 6 items plus 4 gives size 10, so the call starts at index 6 with count 4.
                adapter.a_2.c(adapter.items.size - 4, 4)
            }
        }
    }

    fun clearShops() {
        val adapter = list.adapter as ShopsAdapter

        adapter.pageNumber = -1
        adapter.isLoading = false
        adapter.allShopItems.clear()

        // Read before clearing, since the list is empty afterwards.
        val listSize = adapter.items.size
        adapter.items.clear()
        adapter.a_2.d(0, listSize)
    }

    companion object {
        private const val adapterPreloadSize = 10
    }
}
