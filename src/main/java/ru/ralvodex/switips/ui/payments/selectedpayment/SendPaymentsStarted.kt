/*
 * Singleton event with no data, so every use is one instance.
 */
package ru.ralvodex.switips.ui.payments.selectedpayment

internal object SendPaymentsStarted : ScreenEvent()
