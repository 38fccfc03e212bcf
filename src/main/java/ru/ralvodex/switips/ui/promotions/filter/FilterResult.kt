/*
 * ScreenEvent carrying a complete PromotionsFilter value, compared by value equality.
 */
package ru.ralvodex.switips.ui.promotions.filter

import ru.ralvodex.switips.domain.entities.promotions.PromotionsFilter

data class FilterResult(val filter: PromotionsFilter) : ScreenEvent()
