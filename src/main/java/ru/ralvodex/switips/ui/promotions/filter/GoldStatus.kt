/*
 * ScreenEvent carrying one Boolean isGoldStatus flag, with value-based data class equality.
 */
package ru.ralvodex.switips.ui.promotions.filter

data class GoldStatus(val isGoldStatus: Boolean) : ScreenEvent()
