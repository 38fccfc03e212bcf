/*
 * A ScreenEvent whose product field holds a ProductAdapterEvent rather than a Product.
 */
package ru.ralvodex.switips.ui.marketplace.products.search

import ru.ralvodex.switips.ui.marketplace.adapter.produts.ProductAdapterEvent

data class ChoiceProduct(val product: ProductAdapterEvent) : ScreenEvent()
