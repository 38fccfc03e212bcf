package ru.ralvodex.switips.ui.marketplace.ProductDetail.productdetails

import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Carries the product details load state; reducing it leaves the view state unchanged.
 */
data class ProductDetailStateChange(
    val state: LceStateGeneric<Unit, String>
) : ScreenEvent()
