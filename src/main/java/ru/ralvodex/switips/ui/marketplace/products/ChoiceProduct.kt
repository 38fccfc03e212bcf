/*
 * Screen event wrapping a ProductAdapterEvent, held in the field named product.
 */
package ru.ralvodex.switips.ui.marketplace.products

import ru.ralvodex.switips.ui.marketplace.adapter.produts.ProductAdapterEvent

data class ChoiceProduct(val product: ProductAdapterEvent) : ScreenEvent()
