/*
 * Screen event carrying a gold flag as a single Boolean value.
 */
package ru.ralvodex.switips.ui.shops.filter

data class GoldChanged (val isGold: Boolean): ScreenEvent()
