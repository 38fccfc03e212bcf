/*
 * Screen event the presenter maps from clicks on the retry area.
 */
package ru.ralvodex.switips.ui.payments.successpayment

object OpenRetryStarted : ScreenEvent()
