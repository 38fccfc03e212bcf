/*
 * ScreenEvent carrying the PaymentReceiver chosen to be opened on this screen.
 */
package ru.ralvodex.switips.ui.payments.receiversearch

import ru.ralvodex.switips.domain.entities.payments.PaymentReceiver

data class OpenPaymentReceiverStarted(val paymentReceiver: PaymentReceiver) : ScreenEvent()
