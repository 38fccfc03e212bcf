/*
 * Screen event with one gold Boolean, the same shape as GoldChanged.
 */
package ru.ralvodex.switips.ui.shops.filter

data class GoldStatus(val isGold: Boolean): ScreenEvent()
