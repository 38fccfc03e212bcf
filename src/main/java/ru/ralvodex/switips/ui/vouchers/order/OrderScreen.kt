/*
 * Declares the order screen's contract: the view emits back clicks and receives ViewState, while a
 * renderer draws the state's parts separately.
 */
package ru.ralvodex.switips.ui.vouchers.order

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.order.Order
import ru.ralvodex.switips.domain.entities.order.OrderTracking

interface OrderScreen {

  interface View : MviView<ViewState> {

    fun backIntent(): Observable<Unit>
  }

  interface ViewRenderer {
    /**
     * Both take the view state's nullable fields as they are; the first state has neither.
     */
    fun renderLoadState(state: LceStateGeneric<Unit, String>?)
    fun renderOrder(order: Order)
    fun renderTracking(tracking: OrderTracking?)
  }

  /**
   * The order is always present; tracking and its load state stay null until the presenter
   * receives them.
   */
  data class ViewState(
      val loadOrderTrackingState: LceStateGeneric<Unit, String>?,
      val orderTracking: OrderTracking?,
      val order: Order
  )
}
