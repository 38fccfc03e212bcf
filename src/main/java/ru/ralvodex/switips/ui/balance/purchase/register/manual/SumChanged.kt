/*
 * Screen event carrying the sum as unparsed text in a String.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

data class SumChanged(val sum: String) : ScreenEvent()
