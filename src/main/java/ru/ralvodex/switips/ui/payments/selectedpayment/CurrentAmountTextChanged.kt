/*
 * Screen event carrying the current text of the amount field.
 */
package ru.ralvodex.switips.ui.payments.selectedpayment

data class CurrentAmountTextChanged(val currentAmount: String) : ScreenEvent()
