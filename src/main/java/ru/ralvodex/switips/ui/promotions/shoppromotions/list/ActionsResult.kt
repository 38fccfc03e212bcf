/*
 * Screen event that carries a list of loaded shop promotions.
 */
package ru.ralvodex.switips.ui.promotions.shoppromotions.list

import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion

data class ActionsResult(
  val promotions: List<Promotion>
): ScreenEvent()
