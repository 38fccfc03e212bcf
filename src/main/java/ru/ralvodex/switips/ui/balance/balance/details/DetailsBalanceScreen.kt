/*
 * Declares the MVI contract for the balance details screen. The View exposes user intents as Rx
 * streams (refresh, next page, opening the filter, filter results) and renders one immutable
 * ViewState. ViewRenderer splits that rendering into per-field calls.
 */
package ru.ralvodex.switips.ui.balance.balance.details

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.finance.Finance
import ru.ralvodex.switips.domain.entities.finance.FinanceFilter
import ru.ralvodex.switips.domain.entities.finance.FinanceMonthSummary
import ru.ralvodex.switips.domain.entities.finance.FinanceSummary
import ru.ralvodex.switips.ui.core.paging.PagingAdapter

object DetailsBalanceScreen {

    interface View : MviView<ViewState> {
        /**
         * user has forced state containing data update
         */
        fun refreshes(): Observable<Unit>

        /**
         * user has reached the end of the list and wishes to load next page
         */
        fun nextPageLoads(): Observable<PagingAdapter.Page>

        /**
         * Emits Unit on each click, so only the fact of the click reaches subscribers.
         */
        fun openFilterClicks(): Observable<Unit>

        fun filterResults(): Observable<Unit>
    }

    /**
     * Nullable fields let a state leave a part unset; financeMonthSummary is the only non-null
     * field, so every state must carry one.
     */
    data class ViewState(
        val finances: List<Finance>?,
        val financesState: LceStateGeneric<Unit, String>?,
        val financesSummary: FinanceSummary?,
        val financesSummaryState: LceStateGeneric<Unit, String>?,
        val financeMonthSummary: FinanceMonthSummary,
        val financeFilter: FinanceFilter?,
        val clearAdapterData: Boolean?
    )

    /**
     * Each hook takes the same type as its ViewState field, so a field can be passed straight
     * through.
     */
    interface ViewRenderer {

        fun renderFinances(finances: List<Finance>?)

        fun renderFinancesState(state: LceStateGeneric<Unit, String>?)

        fun renderFilter(filter: FinanceFilter?)

        fun renderFinanceMonthSummary(summary: FinanceMonthSummary)

        fun renderClearAdapterData(clear: Boolean?)
    }
}
