/*
 * Same list shape as ReceiverPaymentsGet, but a distinct type that handlers can tell apart.
 */
package ru.ralvodex.switips.ui.payments.allreceivers

import ru.ralvodex.switips.domain.entities.payments.PaymentReceiver

data class ReceiversPaymentResult(val receivers: List<PaymentReceiver>) : ScreenEvent()
