/*
 * Pairs a product with the load state of its favorite change; changeState just returns that same
 * state.
 */
package ru.ralvodex.switips.ui.marketplace.common

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.market.Product

data class UiFavoriteState(
        val product: Product,
        val state: LceStateGeneric<Product, String>
) {
    val changeState get() = state
}
