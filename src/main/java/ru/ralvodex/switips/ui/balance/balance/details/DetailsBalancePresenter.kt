/*
 * Drives the balance details screen as an MVI presenter: view clicks, page requests and
 * BalanceModel streams are each mapped to a ScreenEvent, reduce folds every event into a copied
 * ViewState, and createEffect turns some events into side effects such as navigation or a page
 * fetch. A filter emitted by BalanceModel is used twice: one subscription resets the list and
 * stores the filter in state, and a second asks for page 1, whose effect then reads the stored
 * filter to call pageFinances. The lateinit currency and financeMonthSummary must be assigned
 * before the presenter first reads its initial state or runs a navigation or paging effect.
 */
package ru.ralvodex.switips.ui.balance.balance.details

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import java.util.concurrent.TimeUnit

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.domain.balance.purchase.country.PurchaseCountryModel
import ru.ralvodex.switips.domain.balance.withdraw.WithdrawModel
import ru.ralvodex.switips.domain.entities.Currency
import ru.ralvodex.switips.domain.entities.finance.Finance
import ru.ralvodex.switips.domain.entities.finance.FinanceFilter
import ru.ralvodex.switips.domain.entities.finance.FinanceMonthSummary
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.routing.SwitipsRoute

import toothpick.Scope

class DetailsBalancePresenter(
        private val balanceModel: BalanceModel,
        withdrawModel: WithdrawModel,
        purchaseCountryModel: PurchaseCountryModel,
        private val resourceReader: ResourceReader,
        router: Router<SwitipsRoute, in RouteContext>,
        private val scope: Scope,
        schedulers: AppSchedulers)
    : BaseMviPresenter<DetailsBalanceScreen.View, DetailsBalanceScreen.ViewState,
        ScreenEvent>(
        schedulers) {

    /**
     * Read by initialState, so it must be assigned before the initial state is built; otherwise
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var financeMonthSummary: FinanceMonthSummary
    /**
     * Passed to the filter route and to every pageFinances call, so like the summary it has to be
     * set before those effects run.
     */
    lateinit var currency: Currency

    /**
     * Narrows the in-projected router type so navigateTo accepts a RouteContext; the cast is
     * unchecked because generics are erased, so it does not fail at runtime here.
     */
    private val router = router as Router<SwitipsRoute, RouteContext>

    override fun onFirstAttach() {
    }

    /**
     * A getter, so a fresh ViewState is built on each read, with only the month summary filled in
     * (fifth argument) and every other field null.
     */
    override val initialState get() = DetailsBalanceScreen.ViewState(null, null, null, null, financeMonthSummary, null, null)

    override fun getIntents(): List<Observable<out ScreenEvent>> {
        val backSystemIntent = intent(ViewIntentBinderAdapter(BackIntentFunction))
                .map(BackIntentMapper)

        val clearDataIntent = intent(ViewIntentBinderAdapter(ClearDataFunction))
                .map(ClearDataMapper)

        // throttleFirst passes the first list and drops any further lists that arrive within the
        // following 60 ms window.
        val financesIntent = intent { balanceModel.finances() }
                .throttleFirst(60, TimeUnit.MILLISECONDS)
                .doOnNext(FinancesResultLogger)
                .map(FinancesResultMapper)

        // The emitted state is destructured into loading flag, data and error; a non-null error
        // becomes a user-facing message through the resource reader, while a null error stays
        // null.
        val financesMonthSummaryIntent = intent { balanceModel.refreshFinancesState() }
                .map { (isLoading, data, throwable) ->
                    RefreshFinancesState(LceStateGeneric(isLoading, data, throwable?.errorToUiMessage(resourceReader)))
                }

        // Each filter that passes the first-in-200 ms throttle becomes FinancesFilterResult, which
        // the reducer uses to wipe the list and store the filter.
        val financeFilterResultIntent = intent(IntentBinder(0, this))
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .map(FinancesFilterResultMapper)
                .doOnNext(FinancesFilterResultLogger)


        val filterIntent = intent(ViewIntentBinderAdapter(FilterIntentFunction))
                .map(FilterIntentMapper)

        // Pages 0 and 1 from the view are dropped; page 1 is requested on filter changes instead
        val loadNextPageFirst = intent(ViewIntentBinderAdapter(LoadNextPageIntentFunction))
                .filter(PageFilter.FIRST_PAGE)
                .filter(PageFilter.SECOND_PAGE)
                .doOnNext(PageLogger)

        // Follows each filter emission that wipes the list above (same stream, same 200 ms), so
        // every wipe requests page 1 again.
        val loadNextPageSecond = intent(IntentBinder(0, this))
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .doOnNext(FilterLogger)
                .map(PageMapper)

        // Both page sources feed one stream, and observeOn moves the LoadNextPageStarted mapping
        // and everything downstream in this chain onto the io scheduler.
        val loadNextPageIntent = Observable.merge(loadNextPageFirst, loadNextPageSecond)
                .observeOn(schedulers.io())
                .map(LoadNextPageMapper)

        return listOf(backSystemIntent, financesIntent, financesMonthSummaryIntent,
                filterIntent, financeFilterResultIntent, clearDataIntent, loadNextPageIntent)
    }

    private object LoadNextPageMapper : Function<PagingAdapter.Page, ScreenEvent> {

        override fun apply(page: PagingAdapter.Page): ScreenEvent {
            return LoadNextPageStarted(page)
        }
    }

    /**
     * Effect for LoadNextPageStarted. It reads the filter from the already reduced state, so if no
     * FinancesFilterResult has stored a filter yet, nothing is requested; otherwise it asks
     * BalanceModel for the page number and size carried by the event.
     */
    private class CommandReducerCommand(val presenter: DetailsBalancePresenter,
                                        val state: DetailsBalanceScreen.ViewState,
                                        val event: LoadNextPageStarted) : () -> Unit {
        override fun invoke() {
            val filter = state.financeFilter
            if (filter != null) {
                presenter.balanceModel.pageFinances(presenter.currency, filter, event.page.number, event.page.size)
            }
        }
    }

    /**
     * Ignores the filter value: every filter emission yields the same Page(30, 1), which the note
     * above treats as page 1.
     */
    private object PageMapper : Function<FinanceFilter, PagingAdapter.Page> {
        override fun apply(filter: FinanceFilter): PagingAdapter.Page {
            return PagingAdapter.Page(30,
                    1)
        }
    }

    private object FilterLogger: Consumer<FinanceFilter> {
        override fun accept(filter: FinanceFilter) {
            filter.toString()
        }
    }

    private object PageLogger: Consumer<PagingAdapter.Page> {
        override fun accept(page: PagingAdapter.Page) {
            page.toString()
        }
    }

    private class PageFilter(val kind: Int): Predicate<PagingAdapter.Page> {

        companion object {
            val FIRST_PAGE = PageFilter(0)
            val SECOND_PAGE = PageFilter(1)
        }

        /**
         * kind 0 rejects page 0 and any other kind rejects page 1; chained as in getIntents, pages
         * 0, 1 and 2 leave only 2.
         */
        override fun test(page: PagingAdapter.Page): Boolean {
            return if (kind == 0) page.number != 0 else page.number != 1
        }
    }

    private object LoadNextPageIntentFunction : (DetailsBalanceScreen.View) -> Observable<PagingAdapter.Page> {
        override fun invoke(view: DetailsBalanceScreen.View): Observable<PagingAdapter.Page> {
            return view.nextPageLoads()
        }
    }

    /**
     * kind 0 returns the raw filter stream and any other kind adds distinctUntilChanged. Both uses
     * here pass 0, so a repeated equal filter still resets the list and reloads page 1 unless the
     * 200 ms throttle drops it.
     */
    private class IntentBinder(val kind: Int, val presenter: DetailsBalancePresenter): MviBasePresenter.ViewIntentBinder<DetailsBalanceScreen.View, FinanceFilter> {
        override fun bind(view: DetailsBalanceScreen.View): Observable<FinanceFilter> {
            return if (kind == 0) {
                presenter.balanceModel.financeFilter()
            } else {
                presenter.balanceModel.financeFilter().distinctUntilChanged()
            }
        }
    }

    private object FinancesFilterResultMapper : Function<FinanceFilter, ScreenEvent> {
        override fun apply(filter: FinanceFilter): ScreenEvent {
            return FinancesFilterResult(filter)
        }
    }

    private object FilterIntentMapper : Function<Any, ScreenEvent> {
        override fun apply(ignored: Any): ScreenEvent {
            return OpenFilterStarted
        }
    }


    private object FilterIntentFunction: (DetailsBalanceScreen.View) -> Observable<Unit> {
        override fun invoke(view: DetailsBalanceScreen.View): Observable<Unit> {
            return view.openFilterClicks()
        }
    }

    private object FinancesResultMapper : Function<List<Finance>, ScreenEvent> {
        override fun apply(finances: List<Finance>): ScreenEvent {
            return FinancesResultChange(finances)
        }
    }

    /**
     * Each emission of the view's filterResults becomes ClearData, whose reduction sets
     * clearAdapterData back to null.
     */
    private object ClearDataFunction : (DetailsBalanceScreen.View) -> Observable<Unit> {
        override fun invoke(view: DetailsBalanceScreen.View): Observable<Unit> {
            return view.filterResults()
        }
    }

    private object ClearDataMapper : Function<Any, ScreenEvent> {
        override fun apply(ignored: Any): ScreenEvent {
            return ClearData
        }
    }

    private object FinancesResultLogger : Consumer<List<Finance>?> {
        override fun accept(finances: List<Finance>?) {
            finances.toString()
        }
    }

    private object FinancesFilterResultLogger : Consumer<ScreenEvent> {
        override fun accept(filter: ScreenEvent) {
            filter.toString()
        }
    }

    private class ViewIntentBinderAdapter<I>(val binder: (DetailsBalanceScreen.View) -> Observable<I>) : MviBasePresenter.ViewIntentBinder<DetailsBalanceScreen.View, I> {
        override fun bind(view: DetailsBalanceScreen.View): Observable<I> {
            return binder(view)
        }
    }

    /**
     * Back navigation is taken from the view's refreshes stream, which is mapped to BackStarted
     * below.
     */
    private object BackIntentFunction : (DetailsBalanceScreen.View) -> Observable<Unit> {
        override fun invoke(view: DetailsBalanceScreen.View): Observable<Unit> {
            return view.refreshes()
        }
    }

    private object BackIntentMapper : Function<Any, ScreenEvent> {
        override fun apply(ignored: Any): ScreenEvent {
            return BackStarted
        }
    }

    /**
     * Every branch returns either a copy or the previous state unchanged, and the when lists each
     * ScreenEvent case without an else. FinancesFilterResult clears finances and summary and sets
     * clearAdapterData to true, ClearData sets it to null, and LoadNextPageStarted drops the
     * previous finances list.
     */
    override fun reduce(previousState: DetailsBalanceScreen.ViewState, event: ScreenEvent): DetailsBalanceScreen.ViewState {
        return when (event) {
            is BackStarted -> previousState
            is FinancesSummaryResultChange -> previousState.copy(financesSummary = event.financesSummary)
            is RefreshFinancesSummaryState -> previousState.copy(financesSummaryState = event.summaryState)
            is FinancesResultChange -> previousState.copy(finances = event.finances)
            is RefreshFinancesState -> previousState.copy(financesState = event.state)
            is OpenFilterStarted -> previousState
            is FinancesFilterResult -> previousState.copy(finances = null, financesSummary = null, financeFilter = event.financeFilter, clearAdapterData = true)
            is ClearData -> previousState.copy(clearAdapterData = null)
            is LoadNextPageStarted -> previousState.copy(finances = null)
        }
    }

    /**
     * Effects receive the new state, so the paging command sees the filter stored by the latest
     * FinancesFilterResult. Navigation passes the scope name as route context, and the as String
     * cast throws if that name is not a String.
     */
    override fun createEffect(previousState: DetailsBalanceScreen.ViewState, newState: DetailsBalanceScreen.ViewState, event: ScreenEvent): (() -> Unit)? {
        return when (event) {
            is BackStarted -> router.back()
            is OpenFilterStarted -> router.navigateTo(SwitipsRoute.FilterDetailsScreen(currency), RouteContext(scope.name as String))
            is FinancesSummaryResultChange -> null
            is FinancesResultChange -> null
            is RefreshFinancesSummaryState -> null
            is RefreshFinancesState -> null
            is FinancesFilterResult -> null
            is LoadNextPageStarted -> CommandReducerCommand(this, newState, event)
            is ClearData -> null
        }
    }
}
