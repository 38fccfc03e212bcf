/*
 * Screen event carrying the CategoryPayment that was chosen to open.
 */
package ru.ralvodex.switips.ui.payments.category

import ru.ralvodex.switips.domain.entities.payments.CategoryPayment

data class OpenCategoryStarted(
        val categoryPayment: CategoryPayment
) : ScreenEvent()
