/*
 * ScreenEvent wrapping a ProductAdapterEvent, the type emitted by the product list adapter.
 */
package ru.ralvodex.switips.ui.marketplace.products.favorite

import ru.ralvodex.switips.ui.marketplace.adapter.produts.ProductAdapterEvent

data class ChoiceProduct(val product: ProductAdapterEvent) : ScreenEvent()
