/*
 * ScreenEvent carrying one Boolean isGold flag, with value-based data class equality.
 */
package ru.ralvodex.switips.ui.promotions.filter

data class GoldChanged(val isGold: Boolean) : ScreenEvent()
