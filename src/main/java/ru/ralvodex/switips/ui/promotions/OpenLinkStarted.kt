/*
 * Screen event carrying one Promotion; as a data class it compares by value.
 */
package ru.ralvodex.switips.ui.promotions

import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion

data class OpenLinkStarted(
  val promotion: Promotion
) : ScreenEvent()
