/*
 * Screen event that carries one ShopsFilter as its only payload.
 */
package ru.ralvodex.switips.ui.shops.filter

import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

data class FilterResult(val filter: ShopsFilter) : ScreenEvent()
