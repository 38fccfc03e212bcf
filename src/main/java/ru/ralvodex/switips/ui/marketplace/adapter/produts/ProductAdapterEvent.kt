/*
 * Defines the two taps a product row reports, a row tap and a favorite tap, each carrying its
 * product.
 */
package ru.ralvodex.switips.ui.marketplace.adapter.produts

import ru.ralvodex.switips.domain.entities.market.Product

sealed class ProductAdapterEvent {
    data class ProductClick(val product: Product) : ProductAdapterEvent()
    data class FavoriteProductClick(val product: Product) : ProductAdapterEvent()
}
