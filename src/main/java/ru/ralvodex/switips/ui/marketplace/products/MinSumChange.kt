/*
 * Screen event carrying the sum as a raw String, not parsed here.
 */
package ru.ralvodex.switips.ui.marketplace.products

data class MinSumChange(val sum: String) : ScreenEvent()
