/*
 * Drives the screen that lists payment receivers for one category. View clicks and PaymentsModel
 * streams are mapped to ScreenEvents, reduce folds them into ViewState, and createEffect turns
 * navigation events into router commands. On first attach the presenter asks the model to refresh
 * receivers for the category, which feeds the receivers and load-state streams it subscribed to.
 */
package ru.ralvodex.switips.ui.payments.allreceivers

import io.reactivex.Observable

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.push
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.payments.CategoryPayment
import ru.ralvodex.switips.domain.payments.PaymentsModel
import ru.ralvodex.switips.domain.payments.PaymentsModelImpl
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.payments.allreceivers.AllReceiverScreen.View
import ru.ralvodex.switips.ui.payments.allreceivers.AllReceiverScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute

import toothpick.Scope

class AllReceiverPresenter(
  private val categoryPayment: CategoryPayment,
  private val paymentsModel: PaymentsModel,
  private val router: Router<SwitipsRoute, in RouteContext>,
  private val resourceReader: ResourceReader,
  scope: Scope,
  schedulers: AppSchedulers
) : BaseMviPresenter<View, ViewState, ScreenEvent>(schedulers) {

  /**
   * A fresh ViewState is built on each read, so no state instance is shared between presenters.
   */
  override val initialState get() = ViewState()

  /**
   * Only the back, search and receiver-click events navigate; every other event returns null and
   * changes state alone. Back goes through ConductorAppRouter.back, while the other two push a
   * route that carries the category or the clicked receiver.
   */
  override fun createEffect(previousState: ViewState, newState: ViewState, event: ScreenEvent): (() -> Unit)? = when (event) {
    is BackStarted -> (router as ConductorAppRouter).back().let { command -> { command() } }
    is OpenSearchStarted -> router.push(SwitipsRoute.ReceiverSearchScreen(categoryPayment)).let { command -> { command() } }
    is OpenPaymentReceiverStarted -> router.push(SwitipsRoute.SelectedPaymentScreen(event.paymentReceiver)).let { command -> { command() } }
    else -> null
  }

  /**
   * Navigation events keep the previous state unchanged, because their work happens in
   * createEffect.
   */
  override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState = when (event) {
    is OpenSearchStarted, is BackStarted -> previousState
    is ReceiverPaymentsGet -> previousState.copy(receivers = event.receivers)
    is ReceiversPaymentResult -> previousState.copy(receivers = event.receivers)
    is LoadReceiverPaymentsStateChange -> previousState.copy(receiversPaymentAvailableState = event.state)
    is OpenPaymentReceiverStarted -> previousState
  }

  /**
   * Both receivers subscriptions write the same field; the second drops consecutive equal lists.
   * Errors in the load state become UI messages through resourceReader before they reach the view.
   */
  override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
    intent(View::searchClicks).map { OpenSearchStarted },
    intent(View::backClicks).map { BackStarted },
    intent { paymentsModel.receivers() }.map { ReceiverPaymentsGet(it) },
    intent { paymentsModel.receivers() }.distinctUntilChanged().map(::ReceiversPaymentResult),
    intent { paymentsModel.loadReceiverPaymentsState() }.map { state ->
      LoadReceiverPaymentsStateChange(
        LceStateGeneric(state.isLoading, state.content, state.error?.let { it.errorToUiMessage(resourceReader) })
      )
    },
    intent(View::receiverClicks).map(::OpenPaymentReceiverStarted)
  )

  /**
   * Runs once per presenter, so returning to the screen does not reload receivers.
   */
  override fun onFirstAttach() {
    paymentsModel.refreshReceiverPayments(categoryPayment)
  }

}
