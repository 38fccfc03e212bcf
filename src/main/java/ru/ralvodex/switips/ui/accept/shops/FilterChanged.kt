/*
 * Screen event carrying one ShopsFilter, compared by value as a data class.
 */
package ru.ralvodex.switips.ui.accept.shops

import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

data class FilterChanged(val shopsFilter: ShopsFilter): ScreenEvent()
