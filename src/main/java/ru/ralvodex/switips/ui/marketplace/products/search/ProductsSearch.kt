/*
 * A ScreenEvent that carries a list of Product results, which may be empty.
 */
package ru.ralvodex.switips.ui.marketplace.products.search

import ru.ralvodex.switips.domain.entities.market.Product

data class ProductsSearch(val productsSearch: List<Product>) : ScreenEvent()
