/*
 * Event carrying a shop paired with its integer promo count.
 */
package ru.ralvodex.switips.ui.shops

import kotlin.Pair
import ru.ralvodex.switips.domain.entities.shops.Shop

data class ShopWithPromoCount(
    val promoCount: Pair<Shop, Int>
) : StartShopsScreenEvent()
