/*
 * Drives the order screen: on first attach it starts loading tracking data for the set order. It
 * turns the model's tracking and load-state streams and the view's back clicks into events and
 * folds those events into an immutable view state. Each event passes through reduce to get the new
 * state, then through commandReducer, which yields a side effect only for back navigation. The
 * order property must be assigned before the initial state is read or the first attach runs.
 */
package ru.ralvodex.switips.ui.vouchers.order

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.domain.balance.BalanceModelImpl
import ru.ralvodex.switips.domain.entities.order.Order
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.routing.SwitipsRoute

class OrderPresenter(
    private val balanceModel: BalanceModel,
    private val router: Router<SwitipsRoute, RouteContext>,
    private val resourceReader: ResourceReader,
    schedulers: AppSchedulers
) : BaseMviPresenter<OrderScreen.View, OrderScreen.ViewState, ScreenEvent>(
        schedulers
) {
  /**
   * Assigned from outside after construction. Reading it earlier throws
   * UninitializedPropertyAccessException, since initialState, onFirstAttach and both model intents
   * all read it.
   */
  lateinit var order: Order

  /**
   * A getter, so each read builds a fresh state from the current order. Tracking and its load
   * state start as null until their streams emit.
   */
  override val initialState: OrderScreen.ViewState get() = OrderScreen.ViewState(
      loadOrderTrackingState = null,
      orderTracking = null,
      order = order
  )

  override fun onFirstAttach() {
    (balanceModel as BalanceModelImpl).loadOrderTracking(order.id.toInt())
  }

  override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
      intent(OrderScreen.View::backIntent)
          .map { BackEvent },

      intent { (balanceModel as BalanceModelImpl).orderTracking(order.id.toInt()) }
          .map(::OrderTrackingChanged),

      intent { (balanceModel as BalanceModelImpl).loadOrderTrackingState() }
          .map { state ->
            LceStateGeneric(state.isLoading, state.content, state.error?.let { it.errorToUiMessage(resourceReader) })
          }
          .map(::LoadOrderTrackingStateChanged)
  )

  /**
   * Back clicks leave the state unchanged; their only effect comes from commandReducer.
   */
  override fun reduce(previousState: OrderScreen.ViewState, event: ScreenEvent): OrderScreen.ViewState =
      when (event) {
        BackEvent -> previousState
        is OrderTrackingChanged -> previousState.copy(orderTracking = event.orderTracking)
        is LoadOrderTrackingStateChanged -> previousState.copy(loadOrderTrackingState = event.state)
      }

  override fun commandReducer(
      previousState: OrderScreen.ViewState,
      newState: OrderScreen.ViewState,
      event: ScreenEvent
  ): (() -> Any?)? = when (event) {
    // the router's back command is obtained now and run when the command fires
    BackEvent -> (router as ConductorAppRouter).backCommand().let { command -> { command() } }
    is OrderTrackingChanged,
    is LoadOrderTrackingStateChanged -> null
  }
}
