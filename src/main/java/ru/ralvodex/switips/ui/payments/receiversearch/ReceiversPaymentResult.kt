/*
 * Screen event carrying the list of payment receivers from a load.
 */
package ru.ralvodex.switips.ui.payments.receiversearch

import ru.ralvodex.switips.domain.entities.payments.PaymentReceiver

data class ReceiversPaymentResult(val receivers: List<PaymentReceiver>) : ScreenEvent()
