/*
 * An event that carries a new search load state as a ScreenEvent.
 */
package ru.ralvodex.switips.ui.marketplace.products.search

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ProductsSearchStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
