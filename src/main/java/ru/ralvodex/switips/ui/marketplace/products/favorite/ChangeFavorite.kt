/*
 * ScreenEvent carrying one Product; data class equality compares that product.
 */
package ru.ralvodex.switips.ui.marketplace.products.favorite

import ru.ralvodex.switips.domain.entities.market.Product

data class ChangeFavorite(val product: Product) : ScreenEvent()
