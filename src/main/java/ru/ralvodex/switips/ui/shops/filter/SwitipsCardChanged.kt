/*
 * Screen event carrying the new on/off value of the Switips card flag.
 */
package ru.ralvodex.switips.ui.shops.filter

data class SwitipsCardChanged(val isSwitipsCard: Boolean) : ScreenEvent()
