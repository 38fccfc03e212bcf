/*
 * ScreenEvent carrying a single MapShop, which data class equality compares.
 */
package ru.ralvodex.switips.ui.shops.shop.contacts.map

import ru.ralvodex.switips.domain.entities.shops.MapShop

data class OpenShopStarted(val shop: MapShop) : ScreenEvent()
