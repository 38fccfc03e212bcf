/*
 * Stateless screen event marking the result of transaction confirmation.
 */
package ru.ralvodex.switips.ui.payments.selectedpayment

object ConfirmTransactionResult : ScreenEvent()
