/*
 * ScreenEvent carrying a list of Product values; equality compares the list.
 */
package ru.ralvodex.switips.ui.marketplace.products.favorite

import ru.ralvodex.switips.domain.entities.market.Product

data class ProductsFavorite(val products: List<Product>) : ScreenEvent()
