/*
 * Turns screen input and payment-model streams into events, folds them into an immutable view
 * state, and derives side-effect commands from each event. The intents feed events through reduce,
 * which builds the next state, while commandReducer reads the state from before the event to
 * decide whether to call sendConvert or the router. Recalculations pass true to sendConvert and
 * the final send passes false. A converter result whose onlyCalculation is false leads to the
 * success screen.
 */
package ru.ralvodex.switips.ui.payments.convert

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.converter.ConverterFromTo
import ru.ralvodex.switips.domain.payments.PaymentsModel
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

class ConvertPresenter @Inject constructor(
  private val paymentsModel: PaymentsModel,
  private val router: Router<SwitipsRoute, RouteContext>,
  private val resourceReader: ResourceReader,
  private val scope: Scope,
  schedulers: AppSchedulers
) : BaseMviPresenter<ConvertScreen.View, ConvertScreen.ViewState, ScreenEvent>(schedulers) {

  /**
   * A getter, so each read builds a fresh default ViewState rather than sharing one instance.
   */
  override val initialState: ConvertScreen.ViewState get() = ConvertScreen.ViewState()

  /**
   * Each view or model stream becomes one event type; distinctUntilChanged stops a reselected
   * identical pair from triggering another recalculation.
   */
  override fun createIntents() = listOf<Observable<out ScreenEvent>>(
      intent { view -> view.backClicks() }
          .map { BackStarted },
      intent { view -> view.sumTextChanges() }
          .map { SumTextChanged(it) },
      intent { view -> view.convertFromToSelected() }
          .distinctUntilChanged()
          .map { ConvertFromToChange(it) },
      intent { view -> view.sendClicks() }
          .map { ConvertFromToSend },
      intent { view -> view.changeCurrencyClicks() }
          .map { ChangeCurrency },
      intent { view -> paymentsModel.balances() }
          .map { BalanceResult(it) },
      intent { view -> paymentsModel.balanceTo }
          .map { BalanceToResult(it) },
      intent { view -> paymentsModel.converterResults }
          .map { ParamConvertResult(it) },
      intent { view -> paymentsModel.sendConvertState() }
          .map { state ->
            val lce = state.first.map { it.errorToUiMessage(resourceReader) }
            // The Boolean half of the emitted pair picks which state field gets the error-mapped
            // Lce: true goes to the send state, false to the check state.
            if (state.second) SendConvertStateChange(lce) else SendCheckConvertStateChange(lce)
          }
  )

  override fun commandReducer(
      previousState: ConvertScreen.ViewState,
      newState: ConvertScreen.ViewState,
      event: ScreenEvent
  ): (() -> Unit)? {
    // Returning null means no side effect for this event; the commands read previousState, so they
    // see the values from before the event.
    return when (event) {
      is BackStarted -> {
        // router.back() runs while reducing and the command it returns is invoked later through
        // the wrapper lambda.
        router.back().let { backCommand -> { backCommand() } }
      }
      is SumTextChanged -> {
        val sumText = event.sumText
        val converterFromTO = previousState.converterFromTo
        // With the pair USD→USD, or no pair yet, no recalculation is requested; a null sumText
        // yields a command that does nothing.
        if (converterFromTO != null && converterFromTO.fromCurrency != converterFromTO.toCurrency) {
          {
            sumText?.let {
              paymentsModel.sendConvert(it, converterFromTO, true)
            }
          }
        } else null
      }
      is ConvertFromToChange -> {
        val convertFromTO = event.converterFromTo
        val sumText = previousState.amount
        // Uses the already stored amount, so choosing a pair before typing a sum triggers nothing.
        if (sumText != null && convertFromTO.fromCurrency != convertFromTO.toCurrency) {
          { paymentsModel.sendConvert(sumText, convertFromTO, true) }
        } else null
      }
      is ConvertFromToSend -> {
        val converterFromTO = previousState.converterFromTo
        val sumText = previousState.amount
        // The null check sits inside the lambda, so a command is always returned even when nothing
        // can be sent.
        val sendCommand: () -> Unit = {
          if (converterFromTO != null && sumText != null) {
            paymentsModel.sendConvert(sumText, converterFromTO, false)
          }
        }
        sendCommand
      }
      is ParamConvertResult -> {
        // A null result or onlyCalculation true leaves the screen in place.
        if (event.convertResult?.onlyCalculation == false) {
          router.navigate(SwitipsRoute.SuccessConvertScreen, RouteContext(scope.name as String))
              .let { navigateCommand -> { navigateCommand() } }
        } else null
      }
      else -> null
    }
  }

  override fun reduce(previousState: ConvertScreen.ViewState, event: ScreenEvent): ConvertScreen.ViewState {
    return when (event) {
      is BackStarted -> previousState
      is BalanceResult -> previousState.copy(
          balances = event.balances
      )
      is SumTextChanged -> previousState.copy(
          amount = event.sumText
      )
      is ParamConvertResult -> previousState.copy(
          converterFromToResult = event.convertResult
      )
      is ConvertFromToChange -> {
        // the source currency is not offered as a target
        val lstTo = previousState.balancesDefaultTo?.toMutableList()
        // Only the first entry with the source currency is dropped. With defaults [USD, EUR, RUB]
        // and source EUR, balancesTo becomes [USD, RUB].
        val itemToDelete =
            lstTo?.firstOrNull { it.currency == event.converterFromTo.fromCurrency }
        if (lstTo != null && itemToDelete != null) {
          lstTo.remove(itemToDelete)
        }
        // balancesDefaultTo stays whole, so each later pair change filters the full list again.
        previousState.copy(
            converterFromTo = event.converterFromTo,
            balancesTo = lstTo
        )

      }
      is BalanceToResult -> previousState.copy(
          balancesTo = event.balancesTo,
          balancesDefaultTo = event.balancesTo
      )
      is SendConvertStateChange -> previousState.copy(
          sendConvertAvailableState = event.state
      )
      is SendCheckConvertStateChange -> previousState.copy(
          sendCheckConvertAvailableState = event.state
      )
      is ConvertFromToSend -> previousState
      // A swap is the pair change to the reversed pair: the proceeds list it leaves makes the view
      // send that pair back (ConvertFromToChange), which recalculates. With no pair the state stays.
      is ChangeCurrency -> previousState.converterFromTo?.let {
        // For USD→EUR this reduces as EUR→USD, so EUR is dropped from the proceeds list.
        reduce(previousState, ConvertFromToChange(ConverterFromTo(it.toCurrency, it.fromCurrency)))
      } ?: previousState
    }
  }
}
