/*
 * Screen event carrying one Boolean flag, compared by value as data class.
 */
package ru.ralvodex.switips.ui.marketplace.products

data class ChangeOnlyWithImage(val onlyWithImage: Boolean) : ScreenEvent()
