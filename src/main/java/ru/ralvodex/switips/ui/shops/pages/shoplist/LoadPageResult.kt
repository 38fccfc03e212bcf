/*
 * Screen event carrying the list of shops produced by a page load.
 */
package ru.ralvodex.switips.ui.shops.pages.shoplist

import ru.ralvodex.switips.domain.entities.shops.Shop

data class LoadPageResult(val shops: List<Shop>) : ScreenEvent()
