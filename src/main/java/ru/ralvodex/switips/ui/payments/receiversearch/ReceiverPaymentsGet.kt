/*
 * ScreenEvent carrying a list of PaymentReceiver entries, which may be empty.
 */
package ru.ralvodex.switips.ui.payments.receiversearch

import ru.ralvodex.switips.domain.entities.payments.PaymentReceiver

data class ReceiverPaymentsGet(val receivers: List<PaymentReceiver>) : ScreenEvent()
