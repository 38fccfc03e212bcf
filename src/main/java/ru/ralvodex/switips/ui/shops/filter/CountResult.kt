/*
 * Filter screen event carrying one Int, compared by value as a data class.
 */
package ru.ralvodex.switips.ui.shops.filter

internal data class CountResult(val count:Int) : ScreenEvent()
