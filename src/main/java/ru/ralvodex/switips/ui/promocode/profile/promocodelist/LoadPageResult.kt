/*
 * Screen event carrying the promotions returned for one loaded page.
 */
package ru.ralvodex.switips.ui.promocode.profile.promocodelist

import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion

data class LoadPageResult(
  val promotions: List<Promotion>
) : ScreenEvent()
