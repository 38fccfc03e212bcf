/*
 * Event wrapping a state of the same type as ViewState.productState.
 */
package ru.ralvodex.switips.ui.marketplace.products.productdetails

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ProductDetailStateChange(
    val state: LceStateGeneric<Unit, String>
) : ScreenEvent()
