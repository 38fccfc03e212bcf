/*
 * Screen event carrying a ShopItem that is allowed to be null.
 */
package ru.ralvodex.switips.ui.accept.shops

import ru.ralvodex.switips.ui.shops.pages.shopsmap.ShopItem

data class AcceptVisibilityUpdated(val shop: ShopItem?): ScreenEvent()
