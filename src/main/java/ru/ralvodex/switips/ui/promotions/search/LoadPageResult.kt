/*
 * A data-class ScreenEvent that wraps a list of Promotion values; its equality compares the lists
 * element by element.
 */
package ru.ralvodex.switips.ui.promotions.search

import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion

data class LoadPageResult(val promotions: List<Promotion>) : ScreenEvent()
