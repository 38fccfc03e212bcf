/*
 * Defines the category payments screen contract: View exposes each user intent as an Observable
 * stream, ViewState carries what gets shown, and ViewRenderer takes each ViewState field
 * separately, with nullable parameters that match the nullable fields.
 */
package ru.ralvodex.switips.ui.payments.category

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.payments.CategoryPayment

class CategoryPaymentsScreen {
    interface View : MviView<ViewState> {
        fun paymentsUpdateClicks(): Observable<Unit>
        fun categoryPaymentClicks(): Observable<CategoryPayment>
        fun backClicks(): Observable<Unit>
        fun transactionBetweenAccountsClicks(): Observable<Unit>
        fun withdrawFundsClicks(): Observable<Unit>
    }

    /**
     * Both fields default to null, so a freshly built ViewState has nothing to show.
     */
    data class ViewState(
            val categoryPayments: List<CategoryPayment>? = null,
            val paymentsAvailableState: LceStateGeneric<Unit, String>? = null
    )

    interface ViewRenderer {
        fun renderPaymentsAvailableState(state: LceStateGeneric<Unit, String>?)
        fun renderCategoryPayments(categoryPayments: List<CategoryPayment>?)
    }
}
