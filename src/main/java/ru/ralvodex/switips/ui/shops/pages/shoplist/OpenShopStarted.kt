/*
 * Screen event that carries the shop the user chose to open.
 */
package ru.ralvodex.switips.ui.shops.pages.shoplist

import ru.ralvodex.switips.domain.entities.shops.Shop

data class OpenShopStarted(val shop: Shop) : ScreenEvent()
