/*
 * Screen event carrying a list of Promotion items, compared by list content.
 */
package ru.ralvodex.switips.ui.promotions

import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion

data class LoadPageResult(val promotions: List<Promotion>) : ScreenEvent()
