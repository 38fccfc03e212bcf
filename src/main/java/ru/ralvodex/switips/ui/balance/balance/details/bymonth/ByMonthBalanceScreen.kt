/*
 * Defines the by-month balance screen for an MVI setup as one immutable state snapshot, a view
 * that emits user actions as RxJava streams, and a renderer with one show method per state field.
 */
package ru.ralvodex.switips.ui.balance.balance.details.bymonth

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.finance.FinanceFilter
import ru.ralvodex.switips.domain.entities.finance.FinanceMonthSummary
import ru.ralvodex.switips.domain.entities.finance.FinanceSummary

class ByMonthBalanceScreen {
    /**
     * Every field defaults to null, so an empty ViewState means nothing is known yet, and each
     * field has a matching ViewRenderer method taking the same nullable type.
     */
    data class ViewState(
        val summary: FinanceSummary? = null,
        val financesMonthSummaries: List<FinanceMonthSummary>? = null,
        val financesSummaryState: LceStateGeneric<Unit, String>? = null,
        val financesMonthSummaryState: LceStateGeneric<Unit, String>? = null,
        val financeFilter: FinanceFilter? = null,
        val clearAdapterData: Boolean? = null
    )

    /**
     * Each method streams one user action; the Unit streams carry only that a click happened.
     */
    interface View : MviView<ViewState> {
        fun backClicks(): Observable<Unit>
        fun choiceFinanceMonthSummaryIntent(): Observable<FinanceMonthSummary>
        fun cashOutClicks(): Observable<Unit>
        fun openFilterClicks(): Observable<Unit>
        fun clearDataClicks(): Observable<Unit>
    }

    /**
     * Every method accepts null, so implementations must handle an absent value.
     */
    interface ViewRenderer {
        fun showSummary(summary: FinanceSummary?)
        fun showFinancesSummaryState(state: LceStateGeneric<Unit, String>?)
        fun showFinancesMonthSummaryState(state: LceStateGeneric<Unit, String>?)
        fun showMonthSummaries(monthSummaries: List<FinanceMonthSummary>?)
        fun showFilter(filter: FinanceFilter?)
        fun setClearAdapterData(clear: Boolean?)
    }
}
