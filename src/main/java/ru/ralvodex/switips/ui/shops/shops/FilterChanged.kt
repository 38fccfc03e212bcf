package ru.ralvodex.switips.ui.shops.shops

import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

/**
 * Screen event carrying the shops filter in force after a change.
 */
data class FilterChanged(val filter: ShopsFilter) : ScreenEvent()
