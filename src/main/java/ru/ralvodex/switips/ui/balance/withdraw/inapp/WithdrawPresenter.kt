/*
 * Drives the in-app withdrawal screen as an MVI loop. createIntents turns view clicks and model
 * streams into ScreenEvent objects. reduce folds each event into an immutable ViewState.
 * createEffect returns the side effect to run for that event, such as navigation or a model
 * request. Withdraw types are requested on first attach and again on refresh, while the selected
 * type, balances, commission calculation and transfer outcome arrive back as model streams. The
 * pass dialog opens when withdraw is pressed or a commission calculation succeeds, and closes when
 * the withdraw is submitted or dismissed.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.toCalculateTransferError
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.domain.balance.withdraw.WithdrawModel
import ru.ralvodex.switips.domain.balance.withdraw.WithdrawModelImpl
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope
import unnamed.WithdrawCallbackDispatcher

/**
 * currency picks which balance is shown and which withdraw variants are loaded; scope's name
 * serves as the route context and the transfer-session key.
 */
class WithdrawPresenter(
  val currency: String,
  val scope: Scope,
  router: Router<SwitipsRoute, RouteContext>,
  val balanceModel: BalanceModel,
  val withdrawModel: WithdrawModel,
  val resourceReader: ResourceReader,
  val profileModel: ProfileModel,
  schedulers: AppSchedulers
) : BaseMviPresenter<WithdrawScreen.View, WithdrawScreen.ViewState, ScreenEvent>(schedulers) {
  /**
   * Kept as a property so createEffect can build router commands from it.
   */
  val router = router

  /**
   * A getter, so each read yields a fresh default ViewState.
   */
  override val initialState get() = WithdrawScreen.ViewState()

  override fun onFirstAttach() {
    // Runs only on the first attach, so reattaching does not reload types; refresh clicks repeat
    // this request through CommissionsUpdateStarted.
    withdrawModel.request(WithdrawModelImpl.Request.UpdateWithdrawTypes())
  }

  /**
   * Returns null for events with no side effect. The lambdas read previousState, the state before
   * this event. WithdrawValueChanged and WithdrawStarted force-unwrap withdrawType, so a
   * WithdrawCurrentTypeResult must have been reduced before either arrives. TransferSuccess and
   * TransferErrorDismissed both end the transfer session keyed by the scope name.
   */
  override fun createEffect(
    previousState: WithdrawScreen.ViewState,
    newState: WithdrawScreen.ViewState,
    event: ScreenEvent
  ): (() -> Unit)? {
    // router commands are built right away and run when the effect is invoked
    return when (event) {
      is BackIntent -> router.back().let { command -> { command() } }
      is ChangeWithdrawTypeStarted -> router.navigateTo(SwitipsRoute.WithdrawTypesScreen, RouteContext(scope.name as String))
        .let { command -> { command() } }
      is CommissionsUpdateStarted -> { {
        // Same request as onFirstAttach, run here when the user taps refresh.
        withdrawModel.request(WithdrawModelImpl.Request.UpdateWithdrawTypes())
      } }
      is WithdrawValueChanged -> { { withdrawModel.setWithdrawProperties(scope.name as String,
        previousState.withdrawType!!, event.amount, event.properties) } }
      is WithdrawStarted -> { { withdrawModel.prepareWithdraw(event.amount, previousState.withdrawType!!,
        event.properties, event.pass) } }
      is TransferSuccess -> { { withdrawModel.finishPreviousTransferSession(scope.name as String); WithdrawCallbackDispatcher(3, this)() } }
      is TransferErrorDismissed -> { { withdrawModel.finishPreviousTransferSession(scope.name as String) } }
      is SelectCountryStarted -> router.navigateTo(SwitipsRoute.WithdrawCountryScreen, RouteContext(scope.name as String))
        .let { command -> { command() } }
      else -> null
    }
  }

  /**
   * Model streams are wrapped in intent { } so they are subscribed the same way as view callbacks.
   * Errors are converted to UI errors here, before reduce. Profile country events carry
   * fromProfile = true, and countries chosen by the user carry false, which lets reduce rank them.
   */
  override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
    intent(WithdrawScreen.View::closeClicks).map { BackIntent() },
    intent(WithdrawScreen.View::changeWithdrawTypeClicks).map { ChangeWithdrawTypeStarted() },

    intent(WithdrawScreen.View::withdrawClicks).map { WithdrawPrepared() },
    intent(WithdrawScreen.View::passDialogDismissed).map { WithdrawPassDismissed() },
    intent(WithdrawScreen.View::withdrawIntent).map { (completionCode, withdrawProperties, description) ->
      WithdrawStarted(completionCode, withdrawProperties, description) },
    intent { withdrawModel.transferChanges() }.map { state ->
      TransferStateChanged(LceStateGeneric(state.isLoading, state.content, state.error?.let {
        // Errors from the final transfer use the calculate-transfer error mapping.
        it.toCalculateTransferError(resourceReader)
      }))
    },
    intent(WithdrawScreen.View::confirmClicks).map { TransferErrorDismissed() },
    intent { withdrawModel.transferSuccessRelay() }.map { TransferSuccess() },
    intent(WithdrawScreen.View::showWithdrawTypesClicks).map { WithdrawRepeatPayPass() },
    intent(WithdrawScreen.View::calculateClicks).map { SelectCountryStarted() },

    intent { withdrawModel.observeCurrentType() }.map { WithdrawCurrentTypeResult(it) },
    intent { balanceModel.balances() }.map { BalanceResult(it) },
    intent { withdrawModel.getWithdrawVariants(currency) }.map { WithdrawTypesResult(it) },
    intent { withdrawModel.withdrawTypesStateChanges() }.map { state ->
      WithdrawTypeStateChange(LceStateGeneric(state.isLoading, state.content, state.error?.let {
        // Errors from loading withdraw types get the generic UI message mapping instead.
        it.errorToUiMessage(resourceReader)
      }))
    },

    intent(WithdrawScreen.View::refreshClicks).map { CommissionsUpdateStarted() },
    intent(WithdrawScreen.View::withdrawValueChangeIntent).map { (amount, properties) -> WithdrawValueChanged(amount, properties) },

    intent { withdrawModel.calculateTransferChanges() }.map { state ->
      CalculateTransferStateChanged(LceStateGeneric(state.isLoading, state.content, state.error?.let {
        // Commission calculation errors share the transfer error mapping.
        it.toCalculateTransferError(resourceReader)
      }))
    },
    intent(WithdrawScreen.View::withdrawTypeClicks).map { CalculatedTransferErrorDismissed() },
    intent { withdrawModel.getAmountRelay() }.map { CalculatedAmountChanged(it) },
    intent { profileModel.getProfileOnce().distinctUntilChanged() }.map { CountryChanged(it.country, true) },
    intent { withdrawModel.withdrawCountry() }.map { CountryChanged(it, false) }
  )

  /**
   * Has no side effects. showPassDialog is Unit to show the dialog and null to hide it.
   * withdrawEnabled is true only if every property value is non-empty, so {card="1234", name=""}
   * gives false, and null properties give null. The balance prefers the screen's currency,
   * otherwise the first entry, and is null for an empty list. A calculation in content state opens
   * the dialog, while loading or error closes it. A profile country only fills an empty country,
   * and a user choice always replaces it. So if the user picks a country before the profile
   * arrives, the later profile country is ignored.
   */
  override fun reduce(previousState: WithdrawScreen.ViewState, event: ScreenEvent):
      WithdrawScreen.ViewState = when (event) {
    is BackIntent -> previousState
    is WithdrawStarted -> previousState.copy(showPassDialog = null)
    is WithdrawValueChanged -> previousState.copy(withdrawEnabled = event.properties?.all { it.value.isNotEmpty() })
    is WithdrawPassDismissed -> previousState.copy(showPassDialog = null)
    is WithdrawPrepared -> previousState.copy(showPassDialog = Unit)
    is WithdrawRepeatPayPass -> previousState.copy(showPassDialog = Unit)
    is CommissionsUpdateStarted -> previousState
    is CalculatedTransferErrorDismissed -> previousState.copy(calculateTransferState = null)

    is BalanceResult -> previousState.copy(balance = event.balances.find { it.currency == currency } ?: event.balances.firstOrNull())

    is ChangeWithdrawTypeStarted -> previousState
    is WithdrawCurrentTypeResult -> previousState.copy(withdrawType = event.currentWithdrawType)
    is WithdrawTypesResult -> previousState.copy(withdrawVariants = event.listWithdrawVariant)
    is WithdrawTypeStateChange -> previousState.copy(withdrawTypeState = event.state)
    is CalculateTransferStateChanged -> previousState.copy(
        calculateTransferState = event.state,
        showPassDialog = if (event.state.isContent()) Unit else null
    )
    is CalculatedAmountChanged -> previousState.copy(calculatedAmount = event.amout)
    is TransferStateChanged -> previousState.copy(transferState = event.state)
    is TransferSuccess -> previousState
    is TransferErrorDismissed -> previousState.copy(transferState = null)
    is CountryChanged -> when {
      // if country set from profile, override only when country was not previously set
      previousState.country == null && event.fromProfile -> previousState.copy(country = event.country)
      // if country set by user, it always overrides previous country
      !event.fromProfile -> previousState.copy(country = event.country)
      else -> previousState
    }
    is SelectCountryStarted -> previousState
    else -> previousState
  }
}
