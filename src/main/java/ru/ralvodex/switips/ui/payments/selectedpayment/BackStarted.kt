/*
 * Stateless screen event signalling that backward navigation has started.
 */
package ru.ralvodex.switips.ui.payments.selectedpayment

object BackStarted : ScreenEvent()
