/*
 * ScreenEvent wrapping a non-null MapShop list, unlike ShopError's nullable content.
 */
package ru.ralvodex.switips.ui.shops.shop.contacts.map

import ru.ralvodex.switips.domain.entities.shops.MapShop

data class ShopResult(val list: List<MapShop>) : ScreenEvent()
