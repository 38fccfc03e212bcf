/*
 * Drives a screen for changing the purchase country, turning view events and model streams into
 * ScreenEvents that reduce folds into ViewState and commandReducer turns into side effects. The
 * loaded country sets both the original and the current country, and cancelling goes back to the
 * original. Remember or skip passes the current country to the model. When the model's state
 * stream later reports content, the screen closes and hands the current country to the
 * OpenPurchaseCountryController found among the router's routes.
 */
package ru.ralvodex.switips.ui.balance.purchase.country.change

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.purchase.country.PurchaseCountryModel
import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry
import ru.ralvodex.switips.ui.balance.purchase.OpenPurchaseCountryController
import ru.ralvodex.switips.ui.balance.purchase.country.change.ChangePurchaseCountryScreen.ViewState
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

class ChangePurchaseCountryPresenter @Inject constructor(
  val model: PurchaseCountryModel,
  val router: Router<SwitipsRoute, RouteContext>,
  val resourceReader: ResourceReader,
  scope: Scope,
  schedulers: AppSchedulers
): BaseMviPresenter<ChangePurchaseCountryScreen.View, ViewState, ScreenEvent>(
  schedulers = schedulers
) {

  /**
   * A getter, so each read builds a new default ViewState.
   */
  override val initialState: ViewState
    get() = ViewState()

  /**
   * Each view stream is mapped to its own event type, and the two model streams join them so loads
   * and saves go through the same reduce path.
   */
  override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
      intent(ChangePurchaseCountryScreen.View::navigationClicks)
        .map { BackStarted() },
      intent(ChangePurchaseCountryScreen.View::checkedCountryChanges)
        .map { PurchaseCountryChange(it) },
      intent(ChangePurchaseCountryScreen.View::rememberClicks)
        .map { RememberCountryClicked() },
      intent(ChangePurchaseCountryScreen.View::cancelClicks)
        .map { CancelClicked() },
      intent(ChangePurchaseCountryScreen.View::skipClicks)
        .map { SkipCountryClicked() },
      intent(ChangePurchaseCountryScreen.View::dismissClicks)
        .map { DialogDismissed() },
      intent { model.purchaseCountry() }
        .map { PurchaseCountryResult(it) },
      intent { model.purchaseCountryState() }
        .map { lceState ->
          val errorMessage = lceState.error?.let { it.errorToUiMessage(resourceReader) }
          // Only the error is converted, into a UI message through resourceReader; loading and
          // content pass through unchanged.
          PurchaseCountryStateChange(LceStateGeneric(lceState.isLoading, lceState.content, errorMessage))
        }
  )

  override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState = when (event) {
    is BackStarted -> previousState
    is PurchaseCountryResult -> previousState.copy(
        originCountry = event.country,
        country = event.country
    )
    is PurchaseCountryChange -> {
      // Picking a country other than the original makes it the current country and opens the
      // remember dialog for it.
      if (event.country != previousState.originCountry) {
        // With originCountry A, checking B gives country B and showRememberDialog B, so the dialog
        // knows which country it is asking about.
        previousState.copy(country = event.country, showRememberDialog = event.country)
      } else {
        previousState
      }
    }
    is PurchaseCountryStateChange -> previousState
    is RememberCountryClicked,
    is SkipCountryClicked -> previousState
    is CancelClicked -> previousState.copy(country = previousState.originCountry)
    is DialogDismissed -> previousState.copy(showRememberDialog = null)
  }

  /**
   * Runs with the state reduce has already produced, so the remember and skip commands send the
   * country chosen in the current state.
   */
  override fun commandReducer(previousState: ViewState,
                              newState: ViewState,
                              event: ScreenEvent): (() -> Any?)? = when (event) {
    is BackStarted -> command(router.closeRoute())
    is SkipCountryClicked -> command { model.userSetCountry(newState.country) }
    is RememberCountryClicked -> command { model.rememberUserCountry(newState.country) }
    is PurchaseCountryStateChange -> command {
      // Loading and error states send nothing; only a content state closes the screen and delivers
      // the country.
      if (event.state.isContent()) {
        val country = newState.country
        deliverCountry(country)
      }
    }
    else -> null
  }

  // Closes this screen and hands the country to the controller in the back stack that opened it
  private fun deliverCountry(country: PurchaseCountry?) {
    // closeRoute returns an action that is run here at once, while the back case wraps it in
    // command.
    router.closeRoute().invoke()
    // The route list is read after closing, and the first matching controller is used; if none
    // matches, nothing is delivered.
    val changeCountryRoute = router.allRoutes()
      .find { it.controller() is OpenPurchaseCountryController }
    val parentController = changeCountryRoute?.controller() as OpenPurchaseCountryController?
    parentController?.onCountrySelected(country)
  }
}
