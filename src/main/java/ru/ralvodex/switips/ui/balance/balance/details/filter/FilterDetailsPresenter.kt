/*
 * Drives the finance filter screen as an MVI loop: view clicks and the model's current filter
 * become ScreenEvents, reduce folds them into ViewState, and commandReducer turns some events into
 * side effects. The state keeps the applied filter apart from pending choices (the date pair and
 * bonus type marked NotApply). Those choices are seeded from the model's filter and edited by the
 * view, and they are written back to BalanceModel only on apply.
 */
package ru.ralvodex.switips.ui.balance.balance.details.filter

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.domain.balance.purchase.country.PurchaseCountryModel
import ru.ralvodex.switips.domain.balance.withdraw.WithdrawModel
import ru.ralvodex.switips.domain.entities.Currency
import ru.ralvodex.switips.domain.entities.finance.FinanceFilter
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

/**
 * The router parameter accepts any Router whose context type is a supertype of RouteContext, and
 * schedulers go to the base presenter.
 */
class FilterDetailsPresenter(
    private val balanceModel: BalanceModel,
    withdrawModel: WithdrawModel,
    purchaseCountryModel: PurchaseCountryModel,
    resourceReader: ResourceReader,
    router: Router<SwitipsRoute, in RouteContext>,
    scope: Scope,
    schedulers: AppSchedulers
) : BaseMviPresenter<FilterDetailsScreen.View, FilterDetailsScreen.ViewState, ScreenEvent>(schedulers) {
    /**
     * Stored with the invariant type, and the cast is unchecked since generic arguments are erased
     * at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private val router = router as Router<SwitipsRoute, RouteContext>

    var currency: Currency? = null

    /**
     * A getter, so every read builds a new default ViewState.
     */
    override val initialState: FilterDetailsScreen.ViewState get() = FilterDetailsScreen.ViewState()

    override fun createIntents(): List<Observable<out ScreenEvent>> {
        val backIntent = intent(FilterDetailsScreen.View::closeClicks).map { BackStarted }
        val applyFilterIntent = intent(FilterDetailsScreen.View::applyClicks).map { ApplyFilterIntentStarted }
        // Each filter the model emits becomes FinancesResult, which resets the pending choices in
        // reduce.
        val financesFilterResult = intent {
            balanceModel.financeFilter()
        }.map { FinancesResult(it) }
        // Bound only to trigger the refresh; its events are not merged into the intents below
        intent {
            balanceModel.refreshFinancesState()
        }
        val filterDateClickIntent = intent(FilterDetailsScreen.View::dateLayoutClicks).map { FilterDateBackStarted }
        // The chosen range is kept as the pending date pair until apply.
        val updateDateSelectedIntent = intent(FilterDetailsScreen.View::dateSelectedIntent).map { UpdateDateSelected(it) }
        val dateDateDialogShowedIntent = intent(FilterDetailsScreen.View::dateDialogShownIntent).map { DateDateDialogShowed }
        val clearDateSelectedIntent = intent(FilterDetailsScreen.View::dateClearClicks).map { ClearDateSelectedStarted }
        val filterBonusTypeIntent = intent(FilterDetailsScreen.View::filterBonusTypeIntent).map { FilterBonusTypeStarted(it) }
        return listOf(
            backIntent,
            financesFilterResult,
            filterDateClickIntent,
            updateDateSelectedIntent,
            dateDateDialogShowedIntent,
            clearDateSelectedIntent,
            filterBonusTypeIntent,
            applyFilterIntent,
            intent(FilterDetailsScreen.View::clearFilterClicks).map { ClearFilterStarted }
        )
    }

    /**
     * FinancesResult with dateFrom A, dateTo B and type T sets financesFilter and resets the
     * pending pair to (A, B) and the pending type to T, so unsaved edits are dropped. A date click
     * sets filterDialogShow to true, and DateDateDialogShowed sets it back to false, so the dialog
     * opens once per click. ClearFilterStarted empties the applied and pending values in state
     * only.
     */
    override fun reduce(
        previousState: FilterDetailsScreen.ViewState,
        event: ScreenEvent
    ): FilterDetailsScreen.ViewState = when (event) {
        is FinancesResult -> previousState.copy(financesFilter = event.financeFilter,
            selectedDateNotApply = Pair(event.financeFilter.dateFrom, event.financeFilter.dateTo),
            bonusTypeNotApply = event.financeFilter.type
        )
        is FilterDateBackStarted -> previousState.copy(filterDialogShow = true)
        is UpdateDateSelected -> previousState.copy(selectedDateNotApply = event.selectedDate)
        is DateDateDialogShowed -> previousState.copy(filterDialogShow = false)
        is ClearDateSelectedStarted -> previousState.copy(selectedDateNotApply = null)
        is FilterBonusTypeStarted -> previousState.copy(bonusTypeNotApply = event.bonusType)
        is ApplyFilterIntentStarted -> previousState
        is ClearFilterStarted -> previousState.copy(financesFilter = FinanceFilter(null, null, null),
            selectedDateNotApply = null,
            bonusTypeNotApply = null
        )
        is BackStarted -> previousState
    }

    /**
     * Returns the side effect for an event, or null for none. For BackStarted, router.back() is
     * called while the command is built, and the function it returns runs when the command is
     * invoked.
     */
    override fun commandReducer(
        previousState: FilterDetailsScreen.ViewState,
        newState: FilterDetailsScreen.ViewState,
        event: ScreenEvent
    ): (() -> Unit)? = when (event) {
        is BackStarted -> router.back().let { back -> { back() } }
        is ApplyFilterIntentStarted -> {
            {
                // The filter is built from newState, which equals previousState because the
                // reducer leaves state unchanged for this event. A null date range gives null for
                // both dateFrom and dateTo.
                val filter = with(newState) {
                    FinanceFilter(
                        type = bonusTypeNotApply,
                        dateFrom = selectedDateNotApply?.first,
                        dateTo = selectedDateNotApply?.second
                    )
                }
                // This presenter passes the filter to BalanceModel only here, and only then closes
                // the screen.
                balanceModel.run { updateFilterFinance(filter) }
                router.back().invoke()
            }
        }

        is ClearFilterStarted -> {
            {
                initialState
            }
        }
        else -> null
    }

    override fun onFirstAttach() {
    }
}
