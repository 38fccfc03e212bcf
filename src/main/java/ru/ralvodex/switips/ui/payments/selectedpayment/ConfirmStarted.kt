/*
 * Screen event that starts confirmation, carrying the confirmation code string.
 */
package ru.ralvodex.switips.ui.payments.selectedpayment

data class ConfirmStarted(val confirmCode: String) : ScreenEvent()
