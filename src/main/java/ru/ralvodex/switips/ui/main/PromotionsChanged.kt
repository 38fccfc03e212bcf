/*
 * Screen event carrying a list of Promotion values, compared by value as a data class.
 */
package ru.ralvodex.switips.ui.main

import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion

internal data class PromotionsChanged(val promotions: List<Promotion>) : ScreenEvent()
