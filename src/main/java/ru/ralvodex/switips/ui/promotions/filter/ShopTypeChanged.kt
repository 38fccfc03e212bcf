/*
 * Screen event carrying the shop type the user selected, compared by value.
 */
package ru.ralvodex.switips.ui.promotions.filter

import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

internal data class ShopTypeChanged(val type: ShopsFilter.Type) : ScreenEvent()
