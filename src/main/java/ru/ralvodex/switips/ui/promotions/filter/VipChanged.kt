/*
 * Screen event carrying the new VIP flag value, compared by value.
 */
package ru.ralvodex.switips.ui.promotions.filter

internal data class VipChanged(val isVip: Boolean) : ScreenEvent()
