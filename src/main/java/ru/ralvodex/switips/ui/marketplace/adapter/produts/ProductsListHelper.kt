/*
 * Sets up a RecyclerView as a two-column grid backed by a ProductAdapter, then passes the list
 * operations on to that adapter. Every method gets the adapter back from the RecyclerView and
 * casts it, so the adapter set in init must stay attached or those casts fail. Pages arrive as
 * plain Product lists and are wrapped into ProductUI. A favorite change is written back by copying
 * the matching loaded item. Page requests and adapter events leave as Observables for the caller
 * to subscribe to, and start and reset both restart the adapter.
 */
package ru.ralvodex.switips.ui.marketplace.adapter.produts

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observable

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.market.Product
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.core.paging.PagingLoadingStrategy

/**
 * The constructor is private, so instances come only from create, which passes its arguments
 * through unchanged.
 */
class ProductsListHelper private constructor(
        val recyclerView: RecyclerView,
        isEnabled: Boolean,
        resourceReader: ResourceReader,
        pagingLoadingStrategy: PagingLoadingStrategy,
        languageCode: String
) {
    companion object {
        fun create(
                recyclerView: RecyclerView,
                isEnabled: Boolean,
                resourceReader: ResourceReader,
                pagingLoadingStrategy: PagingLoadingStrategy,
                languageCode: String
        ): ProductsListHelper {
            return ProductsListHelper(
                    recyclerView,
                    isEnabled,
                    resourceReader,
                    pagingLoadingStrategy,
                    languageCode
            )
        }
    }

    init {
        val gridLayoutManager = GridLayoutManager(recyclerView.context, 2)
        // Full-span items (loader, error: the non-content rows) take both columns
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The lookup reads the adapter on every layout pass, so it relies on the adapter
                // assigned below. For example, a content product at position 3 gets span 1 and
                // shares its row with another product, while a loader or error row gets span 2 and
                // fills the row.
                return if ((recyclerView.adapter as ProductAdapter).items[position].isContent) {
                    1
                } else 2
            }
        }
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = ProductAdapter(
                resourceReader, isEnabled, 20,
                pagingLoadingStrategy, languageCode
        )
    }

    fun showLoader() = (recyclerView.adapter as ProductAdapter).showLoadingPlaceholders()

    fun showError() = (recyclerView.adapter as ProductAdapter).showErrorFooter()

    // appendPage already replaces the loading placeholders with the page.
    fun hideLoader() = Unit

    fun addPage(page: List<Product>) {
        val productAdapter: ProductAdapter = recyclerView.adapter as ProductAdapter
        // Each product starts with the default favoriteChanging state of content false.
        productAdapter.appendPage(page.map(::ProductUI))
    }

    fun getAdapterEvents(): Observable<ProductAdapterEvent> {
        return (recyclerView.adapter as ProductAdapter).eventRelay
    }

    /**
     * The matching item is found by unique id among the loaded data only. If nothing matches, the
     * list is left unchanged. The copy keeps the product and replaces just favoriteChanging.
     */
    fun updateFavoriteState(id: String, favoriteState: LceStateGeneric<Boolean, Throwable>) {
        val productAdapter: ProductAdapter = recyclerView.adapter as ProductAdapter
        val product = productAdapter.getLoadedData().firstOrNull { id == it.getUniqueId() }
        if (product != null) productAdapter.updateItem(product.copy(favoriteChanging = favoriteState))
    }

    fun hasNoLoadedData(): Boolean = (recyclerView.adapter as ProductAdapter).hasNoLoadedData()

    fun getPageEvents(): Observable<PagingAdapter.Page> = (recyclerView.adapter as ProductAdapter).observeNextPageRequests()

    // Clears the pages and shows the loading rows, whose binding asks for the first page again.
    fun reset() = (recyclerView.adapter as ProductAdapter).restart()

    fun start() = (recyclerView.adapter as ProductAdapter).restart()
}
