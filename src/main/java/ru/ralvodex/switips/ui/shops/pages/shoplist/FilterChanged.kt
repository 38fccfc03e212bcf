/*
 * Screen event carrying the complete new ShopsFilter value.
 */
package ru.ralvodex.switips.ui.shops.pages.shoplist

import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

data class FilterChanged(val shopsFilter: ShopsFilter) : ScreenEvent()
