/*
 * Screen event carrying one ShopItem, compared by value as a data class.
 */
package ru.ralvodex.switips.ui.accept.shops

import ru.ralvodex.switips.ui.shops.pages.shopsmap.ShopItem

data class AcceptPartnerStarted(val shop: ShopItem): ScreenEvent()
