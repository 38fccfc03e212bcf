/*
 * Screen event carrying a whole ProductFilter value, compared by value equality.
 */
package ru.ralvodex.switips.ui.marketplace.products

import ru.ralvodex.switips.domain.entities.market.ProductFilter

data class ChangeFilter(val filter: ProductFilter) : ScreenEvent()
