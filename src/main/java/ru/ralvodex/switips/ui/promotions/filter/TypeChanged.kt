/*
 * Screen event carrying the selected promotions filter type, compared by value.
 */
package ru.ralvodex.switips.ui.promotions.filter

import ru.ralvodex.switips.domain.entities.promotions.PromotionsFilter

internal data class TypeChanged(val type: PromotionsFilter.Type) : ScreenEvent()
