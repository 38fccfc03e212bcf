/*
 * Presenter for a screen that shows balance summaries grouped by month. createIntents turns view
 * clicks and balance-model streams into ScreenEvents, reduce folds each event into the ViewState,
 * and commandReducer runs navigation or model calls for some events. A filter change clears both
 * summaries and marks the adapter for clearing, then asks the model to reload both summaries for
 * the filter. Choosing a month writes a filter covering that month to the model and opens the
 * details screen; unbinding resets the model's filter to all nulls.
 */
package ru.ralvodex.switips.ui.balance.balance.details.bymonth

import io.reactivex.Observable
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.toLocalDateTime
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.domain.entities.Currency
import ru.ralvodex.switips.domain.entities.finance.FinanceFilter
import ru.ralvodex.switips.ui.balance.balance.details.bymonth.ByMonthBalanceScreen.View
import ru.ralvodex.switips.ui.balance.balance.details.bymonth.ByMonthBalanceScreen.ViewState
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.ui.routing.SwitipsRoute.DetailsBalanceScreen
import ru.ralvodex.switips.ui.routing.SwitipsRoute.FilterDetailsScreen
import ru.ralvodex.switips.ui.routing.SwitipsRoute.WithdrawScreen
import toothpick.Scope

class ByMonthBalancePresenter @Inject constructor(
  val balanceModel: BalanceModel,
  private val resourceReader: ResourceReader,
  router: Router<SwitipsRoute, in RouteContext>,
  val scope: Scope,
  schedulers: AppSchedulers
) : BaseMviPresenter<View, ViewState, ScreenEvent>(schedulers) {

  /**
   * The getter builds a fresh ViewState on every access.
   */
  override val initialState: ViewState
    get() = ViewState()

  val router: Router<SwitipsRoute, in RouteContext> = router

  /**
   * Must be assigned before intents are created or commands run, because both read it; otherwise
   * Kotlin throws UninitializedPropertyAccessException.
   */
  lateinit var currency: Currency

  override fun onFirstAttach() {
  }

  override fun unbindIntents() {
    // Clears the type and both date bounds shared through the model before the base class unbinds.
    balanceModel.updateFilterFinance(FinanceFilter(null, null, null))
    super.unbindIntents()
  }

  override fun createIntents(): List<Observable<out ScreenEvent>> {
    // The model streams take the current currency, and their load states carry errors converted to
    // UI messages via resourceReader. throttleFirst passes a filter emission and then drops any
    // others arriving within the next 60 ms.
    return listOf(
        intent(View::backClicks).map { BackStarted },

      intent { balanceModel.financesSummary(currency) }
        .map { FinancesSummaryResultChange(it) },
      intent { balanceModel.refreshFinancesSummaryState() }
        .map { state ->
          RefreshFinancesSummaryState(
            LceStateGeneric(state.isLoading, state.content, state.error?.errorToUiMessage(resourceReader))
          )
        },

      intent { balanceModel.financesMonthSummaries(currency) }
        .map { FinancesMonthSummaryResultChange(it) },
      intent { balanceModel.refreshFinancesMonthSummaryState() }
        .map { state ->
          RefreshFinancesMonthSummaryState(
            LceStateGeneric(state.isLoading, state.content, state.error?.errorToUiMessage(resourceReader))
          )
        },
        intent(View::openFilterClicks).map { OpenFilterStarted },
      intent(View::choiceFinanceMonthSummaryIntent).map { ChoiceFinanceMonthSummaryStarted(it) },

      intent { balanceModel.financeFilter() }
        .throttleFirst(60, TimeUnit.MILLISECONDS)

          .map { FinancesFilterResult(it) },
      intent(View::clearDataClicks).map { ClearData },
        intent(View::cashOutClicks).map { CashOutStarted }
    )
  }

  override fun reduce(state: ViewState, event: ScreenEvent): ViewState {
    // Navigation-only events leave the state as it is; their effects live in commandReducer. A
    // filter result drops old summaries and sets clearAdapterData to true, and ClearData sets it
    // back to null.
    return when (event) {
      is BackStarted -> state
      is OpenFilterStarted -> state
      is ClearData -> state.copy(clearAdapterData = null)
      is FinancesSummaryResultChange -> state.copy(summary = event.financesSummary)
      is FinancesMonthSummaryResultChange -> state.copy(financesMonthSummaries = event.financesMonthSummary)
      is ChoiceFinanceMonthSummaryStarted -> state
      is RefreshFinancesSummaryState -> state.copy(financesSummaryState = event.state)
      is RefreshFinancesMonthSummaryState -> state.copy(financesMonthSummaryState = event.state)
      is FinancesFilterResult -> state.copy(
        summary = null,
        financesMonthSummaries = null,
        financeFilter = event.financeFilter,
        clearAdapterData = true
      )
      is CashOutStarted -> state
      is BalanceNeedUpdateStarted -> state
    }
  }

  override fun commandReducer(previousState: ViewState, newState: ViewState, event: ScreenEvent): (() -> Unit)? {
    // The route context uses the scope name cast to String, so a name of any other type throws.
    // Events not matched here produce no command.
    return when (event) {
    is BackStarted -> command(router.goBack())
    is OpenFilterStarted -> command(router.navigate(FilterDetailsScreen(currency), RouteContext(scope.name as String)))

    is ChoiceFinanceMonthSummaryStarted -> command {
      val item = event.item
      // Builds the end of the chosen month. For a month value of 3, Calendar index 3 is the fourth
      // month. Setting day 1 at 23:59:59 and subtracting one day gives the last day of the third
      // month at 23:59:59. For month 12, lenient rollover moves into the next year's first month,
      // and one day back is the last day of the twelfth month.
      val calendarFirst = Calendar.getInstance().apply {
        set(Calendar.YEAR, item.date.year)
        // Calendar.MONTH is zero-based, so the one-based month value moves the calendar a month ahead
        set(Calendar.MONTH, item.date.month.value)
        set(Calendar.DAY_OF_MONTH, item.date.dayOfMonth)

        set(Calendar.HOUR_OF_DAY, item.date.hour)
        set(Calendar.MINUTE, item.date.minute)

        set(Calendar.DAY_OF_MONTH, getActualMinimum(Calendar.DAY_OF_MONTH))
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        add(Calendar.DAY_OF_MONTH, -1)
      }
      // Keeps the previous filter's type, with the item's date as the start and the computed month
      // end as the end.
      val filter = FinanceFilter(previousState.financeFilter?.type, event.item.date, calendarFirst.toLocalDateTime())
      balanceModel.updateFilterFinance(filter)
      // navigate returns a function, so it is invoked here inside the command block after the
      // filter is stored.
      router.navigate(DetailsBalanceScreen(item, currency), RouteContext(scope.name as String, RouterTransitionType.Fade)).invoke()
    }

    is CashOutStarted -> command(router.navigate(
      WithdrawScreen(currency.rawValue),
      RouteContext(scope.name as String, RouterTransitionType.Fade)
    ))

    is FinancesFilterResult -> command {
      val filter = event.financeFilter
      // Both summaries are reloaded for the new filter, matching the nulls set in reduce.
      balanceModel.refreshFinancesMonthSummary(currency, filter)
      balanceModel.refreshFinancesSummary(currency, filter)
    }

    else -> null
  }
  }

}
