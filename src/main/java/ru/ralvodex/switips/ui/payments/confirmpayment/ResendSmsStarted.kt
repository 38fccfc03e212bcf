/*
 * Event with no data that marks a request to resend the SMS.
 */
package ru.ralvodex.switips.ui.payments.confirmpayment

internal object ResendSmsStarted : ScreenEvent()
