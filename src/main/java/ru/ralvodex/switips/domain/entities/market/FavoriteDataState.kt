/*
 * Pairs a Product with an LceStateGeneric typed by Product and Throwable.
 */
package ru.ralvodex.switips.domain.entities.market

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class FavoriteDataState(
    val product: Product,
    val state: LceStateGeneric<Product, Throwable>
)
