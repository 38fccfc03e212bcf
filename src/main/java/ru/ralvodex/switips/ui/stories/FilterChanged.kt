/*
 * Stories screen event carrying the ShopsFilter that is now in effect.
 */
package ru.ralvodex.switips.ui.stories

import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

internal data class FilterChanged(val filter: ShopsFilter) : ScreenEvent()
