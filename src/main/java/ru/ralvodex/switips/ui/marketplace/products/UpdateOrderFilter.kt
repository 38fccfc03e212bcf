/*
 * An event carrying the sort order the user selected for the filter.
 */
package ru.ralvodex.switips.ui.marketplace.products

import ru.ralvodex.switips.domain.entities.market.ProductFilter

data class UpdateOrderFilter(val order: ProductFilter.Order) : ScreenEvent()
