/*
 * Sets up a RecyclerView as a category grid and gives callers a narrow API over its
 * ProductCategoriesAdapter. The constructor must run before any other method, since each method
 * casts the adapter it installs. Categories arrive through setItems as pages, a failed page load
 * is shown by setNextPageError, and taps are read from categoryClicks.
 */
package ru.ralvodex.switips.ui.marketplace.adapter.categories

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import io.reactivex.Observable
import ru.ralvodex.switips.domain.entities.market.ProductCategory
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

class ProductCategoriesListHelper(
    private val recyclerView: RecyclerView,
    isLightTheme: Boolean,
    simpleHolder: Boolean,
    resourceReader: ResourceReader
) {

    init {
        // The simple layout is a single-column list; the full layout has two columns.
        val spans = if (simpleHolder) 1 else 2

        val manager = GridLayoutManager(recyclerView.context, spans)

        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Loading and error footers span the whole row; content cells take one column each.
            override fun getSpanSize(position: Int): Int {
                val item = (recyclerView.adapter as ProductCategoriesAdapter).items[position]
                return if (!item.isContent){
                    spans
                } else {
                    1
                }
            }
        }
        recyclerView.layoutManager = manager
        // Every other method casts this adapter back, so setting a different adapter on the view
        // later makes them throw ClassCastException.
        recyclerView.adapter = ProductCategoriesAdapter(resourceReader, isLightTheme, Int.MAX_VALUE, simpleHolder)


    }

    fun isPagingComplete(): Boolean {
        return (recyclerView.adapter as ProductCategoriesAdapter).hasNoLoadedData()
    }

    fun categoryClicks(): Observable<ProductCategoryAdapterEvent> = (recyclerView.adapter as ProductCategoriesAdapter).productCategoryClicks

    /**
     * Each call appends a page after what is already shown instead of replacing it.
     */
    fun setItems(items: List<ProductCategory>) = (recyclerView.adapter as ProductCategoriesAdapter).appendPage(items.map { ProductCategoryUI(it) })

    fun setNextPageError() = (recyclerView.adapter as ProductCategoriesAdapter).showErrorFooter()

    /**
     * Nothing to do: setItems already ended the page load through appendPage.
     */
    fun setNextPageContent() = Unit
}
