/*
 * ScreenEvent holding a receiver list, compared element by element through data class equality.
 */
package ru.ralvodex.switips.ui.payments.allreceivers

import ru.ralvodex.switips.domain.entities.payments.PaymentReceiver

data class ReceiverPaymentsGet(val receivers: List<PaymentReceiver>) : ScreenEvent()
