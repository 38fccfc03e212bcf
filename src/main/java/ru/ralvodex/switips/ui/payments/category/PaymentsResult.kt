/*
 * Screen event shaped like PaymentsGet: a non-null list of category payments.
 */
package ru.ralvodex.switips.ui.payments.category

import ru.ralvodex.switips.domain.entities.payments.CategoryPayment

data class PaymentsResult(val categoryPayments: List<CategoryPayment>) : ScreenEvent()
