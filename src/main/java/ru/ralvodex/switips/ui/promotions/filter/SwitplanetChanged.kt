/*
 * Screen event carrying the new switplanet flag value, compared by value.
 */
package ru.ralvodex.switips.ui.promotions.filter

internal data class SwitplanetChanged(val isSwitplanet: Boolean) : ScreenEvent()
