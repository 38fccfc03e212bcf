/*
 * Screen event carrying the newly selected ShopsFilter type value.
 */
package ru.ralvodex.switips.ui.shops.filter

import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

data class TypeChanged(val type: ShopsFilter.Type) : ScreenEvent()
