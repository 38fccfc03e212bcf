/*
 * Calls refreshReceiverPayments through the PaymentsModel interface by casting the model to
 * PaymentsModelImpl, so a model of any other class throws ClassCastException.
 */
package ru.ralvodex.base.ui.core.util

import ru.ralvodex.switips.domain.entities.payments.CategoryPayment
import ru.ralvodex.switips.domain.payments.PaymentsModel
import ru.ralvodex.switips.domain.payments.PaymentsModelImpl

fun PaymentsModel.refreshReceiverPayments(code: CategoryPayment, deletedToken: String? = null) {
    (this as PaymentsModelImpl).refreshReceiverPayments(code, deletedToken)
}
