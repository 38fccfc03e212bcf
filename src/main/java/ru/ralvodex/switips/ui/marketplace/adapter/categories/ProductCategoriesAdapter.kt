/*
 * Pages product categories into a grid list and chooses a holder per item: content rows, a loading
 * footer or an error footer. Paging state and the items list come from PagingAdapter. Taps on
 * content rows are wrapped as ProductCategoryClick events and pushed to productCategoryClicks.
 */
package ru.ralvodex.switips.ui.marketplace.adapter.categories

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxrelay2.PublishRelay

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.ui.core.paging.AutoStartLoadingStrategy
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder
import ru.ralvodex.switips.ui.marketplace.R

class ProductCategoriesAdapter(
    private val resourceReader: ResourceReader,
    isLightTheme: Boolean,
    pageSize: Int,
    private val simpleHolder: Boolean
) : PagingAdapter<ProductCategoryUI>(pageSize, ProductCategoryUI.EMPTY, AutoStartLoadingStrategy, -1) {

    /**
     * Emits a ProductCategoryClick for each tapped content row, whichever holder layout is used.
     */
    val productCategoryClicks = PublishRelay.create<ProductCategoryAdapterEvent>()

    /**
     * Loading is checked before content, so an item flagged as both is drawn as loading; anything
     * neither loading nor content is drawn as the error footer (type 3).
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item.isLoading -> 2
            item.isContent -> 1
            else -> 3
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            // simpleHolder picks the one-column simple layout or the full layout; both send the
            // same click event.
            if (!simpleHolder) {
                val layoutResId = R.layout.product_category_item
                val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
                ProductCategoryDataHolder(
                    view = view,
                    resourceReader = resourceReader
                ) { category ->
                    productCategoryClicks.accept(ProductCategoryAdapterEvent.ProductCategoryClick(category))
                }
            } else {
                val layoutResId = R.layout.product_category_simple_item
                val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
                ProductCategorySimpleDataHolder(
                    view = view,
                    resourceReader = resourceReader
                ) { category ->
                    productCategoryClicks.accept(ProductCategoryAdapterEvent.ProductCategoryClick(category))
                }
            }
        } else if (viewType == 2) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.product_category_loading_item, parent, false)
            ProductCategoryLoadHolder(view = view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.product_category_error_item, parent, false)
            ProductCategoryErrorHolder(view = view)
        }
    }
}
