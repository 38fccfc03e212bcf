/*
 * Events from the category adapter; the only one is a click carrying the tapped category.
 */
package ru.ralvodex.switips.ui.marketplace.adapter.categories

import ru.ralvodex.switips.domain.entities.market.ProductCategory

sealed class ProductCategoryAdapterEvent {
    data class ProductCategoryClick(val eventItem: ProductCategory) : ProductCategoryAdapterEvent()
}
