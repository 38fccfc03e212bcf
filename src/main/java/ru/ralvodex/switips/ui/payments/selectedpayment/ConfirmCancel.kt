/*
 * Stateless screen event signalling that confirmation was cancelled.
 */
package ru.ralvodex.switips.ui.payments.selectedpayment

object ConfirmCancel : ScreenEvent()
