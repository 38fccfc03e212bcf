/*
 * ScreenEvent carrying a chosen PromotionsFilter.Order, with value-based data class equality.
 */
package ru.ralvodex.switips.ui.promotions.filter

import ru.ralvodex.switips.domain.entities.promotions.PromotionsFilter

data class OrderChanged(val order: PromotionsFilter.Order) : ScreenEvent()
