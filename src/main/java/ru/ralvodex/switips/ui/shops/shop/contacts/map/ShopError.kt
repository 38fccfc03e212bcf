/*
 * ScreenEvent wrapping an LceStateGeneric over nullable MapShop lists with String errors.
 */
package ru.ralvodex.switips.ui.shops.shop.contacts.map

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.shops.MapShop

data class ShopError(val state: LceStateGeneric<List<MapShop>?, String>) : ScreenEvent()
