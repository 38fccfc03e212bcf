/*
 * Screen event carrying the new scan flag; data class, so compared by value.
 */
package ru.ralvodex.switips.ui.promotions.filter

internal data class ScanChanged(val isScan: Boolean) : ScreenEvent()
