/*
 * Screen event that carries a Shop as its result.
 */
package ru.ralvodex.switips.ui.shops.shop

import ru.ralvodex.switips.domain.entities.shops.Shop

data class ShopResult(val shop: Shop) : ScreenEvent()
