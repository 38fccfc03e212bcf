/*
 * ScreenEvent carrying a single Int count, with value-based data class equality.
 */
package ru.ralvodex.switips.ui.promotions.filter

data class CountResult(val count: Int) : ScreenEvent()
