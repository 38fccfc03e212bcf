package ru.ralvodex.switips.ui.marketplace.ProductDetail.productdetails

import ru.ralvodex.switips.domain.entities.market.ProductDetails

/**
 * Carries newly received product details, which replace productDetails in the view state.
 */
data class ProductDetailsChange(
    val productDetails: ProductDetails
) : ScreenEvent()
