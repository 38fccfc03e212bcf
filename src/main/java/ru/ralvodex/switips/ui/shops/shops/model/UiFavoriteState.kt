/*
 * Holds a shop together with a state value parameterised by Shop and String.
 */
package ru.ralvodex.switips.ui.shops.shops.model

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.shops.Shop

data class UiFavoriteState(
    val shop: Shop,
    val state: LceStateGeneric<Shop, String>
)
