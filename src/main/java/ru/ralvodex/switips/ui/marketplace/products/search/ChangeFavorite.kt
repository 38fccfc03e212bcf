/*
 * A ScreenEvent data class that wraps one Product, so equality compares that product.
 */
package ru.ralvodex.switips.ui.marketplace.products.search

import ru.ralvodex.switips.domain.entities.market.Product

data class ChangeFavorite(val product: Product) : ScreenEvent()
