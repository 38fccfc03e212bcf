/*
 * An event that starts sending for the chosen shop.
 */
package ru.ralvodex.switips.ui.accept.inmap

import ru.ralvodex.switips.ui.shops.pages.shopsmap.ShopItem

data class StartSendWithPartner(
    val shopItem: ShopItem
) : ScreenEvent()
