/*
 * Screen event carrying a PromotionsFilter; as a data class it compares by value.
 */
package ru.ralvodex.switips.ui.promotions

import ru.ralvodex.switips.domain.entities.promotions.PromotionsFilter

data class FilterChanged(
  val filter: PromotionsFilter
) : ScreenEvent()
