/*
 * Drives the receiver search screen by turning view clicks, query text and the payments model's
 * streams into ScreenEvents. reduce folds each event into the ViewState, and commandReducer maps
 * the same event to an optional side effect: back navigation, opening the selected receiver, or
 * refreshing receivers with a filter. A filter change reaches the model through that refresh, and
 * the model's receivers stream then writes the new list back into the state. onFirstAttach starts
 * the first load for the category.
 */
package ru.ralvodex.switips.ui.payments.receiversearch

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.payments.CategoryPayment
import ru.ralvodex.switips.domain.payments.PaymentsModel
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.payments.receiversearch.ReceiverSearchScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

class ReceiverSearchPresenter(
  private val categoryPayment: CategoryPayment,
  private val paymentsModel: PaymentsModel,
  private val router: Router<SwitipsRoute, in RouteContext>,
  private val resourceReader: ResourceReader,
  scope: Scope,
  schedulers: AppSchedulers
) : BaseMviPresenter<ReceiverSearchScreen.View, ReceiverSearchScreen.ViewState, ScreenEvent>(schedulers) {

  /**
   * A new default ViewState is built on every access of this getter.
   */
  override val initialState: ViewState get() = ViewState()

  /**
   * Back and selection events leave the state as it is, because their only effect comes from
   * commandReducer.
   */
  override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState = when (event) {
    is BackStarted -> previousState
    is ReceiverPaymentsGet -> previousState.copy(
      receivers = event.receivers
    )
    is ReceiversPaymentResult -> previousState.copy(
      receivers = event.receivers
    )
    is LoadReceiverPaymentsStateChange -> previousState.copy(
      receiversPaymentAvailableState = event.state
    )
    is OpenPaymentReceiverStarted -> previousState
    is FilterReceiversPayment -> previousState.copy(filter = event.filter)
  }

  /**
   * Both intents over paymentsModel.receivers() write the receivers field, and the second skips
   * consecutive equal lists through distinctUntilChanged. A load error is turned into a UI message
   * through resourceReader, while a null error stays null.
   */
  override fun createIntents() = listOf(
    intent(ReceiverSearchScreen.View::backClicks).map { BackStarted },
    intent { paymentsModel.receivers() }.map { ReceiverPaymentsGet(it) },
    intent { paymentsModel.receivers() }.distinctUntilChanged()
      .map(::ReceiversPaymentResult),
    intent { paymentsModel.loadReceiverPaymentsState() }.map { state ->
      LoadReceiverPaymentsStateChange(
        state = LceStateGeneric(
          content = state.content,
          isLoading = state.isLoading,
          error = state.error?.let { error -> error.errorToUiMessage(resourceReader) }
        )
      )
    },
    intent(ReceiverSearchScreen.View::receiverSelections)
      .map(::OpenPaymentReceiverStarted),
    intent(ReceiverSearchScreen.View::queryIntent)
      .map { FilterReceiversPayment(it) }
  )

  /**
   * Events that only change state return null. A filter event returns a refresh call that passes
   * the category together with the new filter.
   */
  override fun commandReducer(
    previousState: ViewState,
    newState: ViewState,
    event: ScreenEvent
  ): (() -> Unit)? = when (event) {
    // router commands are built right away and run when the returned command is invoked
    is BackStarted -> router.back().let { backCommand -> { backCommand() } }
    is ReceiversPaymentResult -> null
    is LoadReceiverPaymentsStateChange -> null
    is ReceiverPaymentsGet -> null
    is OpenPaymentReceiverStarted -> router.push(SwitipsRoute.SelectedPaymentScreen(event.paymentReceiver))
      .let { pushCommand -> { pushCommand() } }
    is FilterReceiversPayment -> { -> paymentsModel.refreshReceiverPayments(categoryPayment, event.filter) }
  }

  /**
   * The first load passes only the category and no filter argument.
   */
  override fun onFirstAttach() {
    paymentsModel.refreshReceiverPayments(categoryPayment)
  }
}
