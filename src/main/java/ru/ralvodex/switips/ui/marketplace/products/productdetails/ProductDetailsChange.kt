/*
 * Event carrying a non-null ProductDetails value into this screen's events.
 */
package ru.ralvodex.switips.ui.marketplace.products.productdetails

import ru.ralvodex.switips.domain.entities.market.ProductDetails

data class ProductDetailsChange(val productDetails: ProductDetails) : ScreenEvent()
