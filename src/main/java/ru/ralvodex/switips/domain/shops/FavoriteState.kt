/*
 * Pairs a Shop with an LceStateGeneric holding a Shop result or a Throwable.
 */
package ru.ralvodex.switips.domain.shops

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.shops.Shop

data class FavoriteState(
    val shop: Shop,
    val state: LceStateGeneric<Shop, Throwable>
)
