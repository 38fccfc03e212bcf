/*
 * ScreenEvent carrying one PaymentReceiver, with value equality from being a data class.
 */
package ru.ralvodex.switips.ui.payments.allreceivers

import ru.ralvodex.switips.domain.entities.payments.PaymentReceiver

data class OpenPaymentReceiverStarted(val paymentReceiver: PaymentReceiver) : ScreenEvent()
