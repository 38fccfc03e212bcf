/*
 * Screen event the presenter maps from clicks on the done button.
 */
package ru.ralvodex.switips.ui.payments.successpayment

object OpenDoneStarted : ScreenEvent()
