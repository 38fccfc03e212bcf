/*
 * A screen event wrapping a Shop; as a data class, its equality follows the shop.
 */
package ru.ralvodex.switips.ui.shops.shop.addresslist

import ru.ralvodex.switips.domain.entities.shops.Shop

data class ShopResult(val shop: Shop) : ScreenEvent()
