/*
 * Payload-free singleton event in the confirm payment package's ScreenEvent hierarchy.
 */
package ru.ralvodex.switips.ui.payments.confirmpayment

object BackStarted : ScreenEvent()
