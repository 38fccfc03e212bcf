/*
 * A ScreenEvent data class carrying a list of ProductCategory values, compared by the list's own
 * equality.
 */
package ru.ralvodex.switips.ui.marketplace

import ru.ralvodex.switips.domain.entities.market.ProductCategory

data class ProductCategories(val categories: List<ProductCategory>) : ScreenEvent()
