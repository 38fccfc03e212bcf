/*
 * Event that carries the entered confirmation code when confirming starts.
 */
package ru.ralvodex.switips.ui.payments.confirmpayment

internal data class ConfirmStarted(
    val confirmCode: String
) : ScreenEvent()
