/*
 * Wraps a product category for list display and takes its unique id from the category's own id.
 */
package ru.ralvodex.switips.ui.marketplace.adapter.categories

import ru.ralvodex.switips.domain.entities.UniqueData
import ru.ralvodex.switips.domain.entities.market.ProductCategory

data class ProductCategoryUI(val item: ProductCategory) : UniqueData {
    /**
     * A category with a null id gets an empty string as its id.
     */
    override fun getUniqueId() = item.id ?: ""

    companion object {
        val EMPTY = ProductCategoryUI(ProductCategory.EMPTY)
    }
}
