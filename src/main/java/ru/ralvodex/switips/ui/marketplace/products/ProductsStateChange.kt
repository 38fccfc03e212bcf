/*
 * An event carrying a new loading state for the product list.
 */
package ru.ralvodex.switips.ui.marketplace.products

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ProductsStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
