/*
 * Screen event wrapping a non-null list of category payments, compared by content.
 */
package ru.ralvodex.switips.ui.payments.category

import ru.ralvodex.switips.domain.entities.payments.CategoryPayment

data class PaymentsGet(
        val categoryPayments: List<CategoryPayment>
) : ScreenEvent()
