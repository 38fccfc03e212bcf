/*
 * Renders the order screen state. The first dispatch draws the load state, the tracking and the
 * order together, and each later dispatch redraws a value only when it differs from the previous
 * state.
 */
package ru.ralvodex.switips.ui.vouchers.order;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<OrderScreen.ViewState> {

  public ViewStateDiffDispatcher(OrderScreen.ViewRenderer  renderer) {
    this.renderer = renderer;
  }

  public final OrderScreen.ViewRenderer  renderer;

  @Override
  public void dispatch(OrderScreen.ViewState newState, OrderScreen.ViewState previousState) {
    if (previousState == null) {
       renderer.renderLoadState(newState.getLoadOrderTrackingState());
       renderer.renderTracking(newState.getOrderTracking());
       renderer.renderOrder(newState.getOrder());

    } else {
      if (newState.getLoadOrderTrackingState() == null ? newState.getLoadOrderTrackingState() != previousState.getLoadOrderTrackingState() : ! newState.getLoadOrderTrackingState().equals(previousState.getLoadOrderTrackingState())) {
         renderer.renderLoadState(newState.getLoadOrderTrackingState());
      }
      // A null new tracking value counts as a change only when the previous one was non-null. For
      // example, null after null skips renderTracking, while null after a value calls it with
      // null.
      if ((newState.getOrderTracking() == null) ? previousState.getOrderTracking() != null : newState.getOrderTracking().equals(previousState.getOrderTracking()) == false) {
         renderer.renderTracking(newState.getOrderTracking());
      }
      // equals is called directly on the new order, so the order must be non-null on every
      // dispatch after the first.
      if (newState.getOrder().equals(previousState.getOrder()) == false) {
         renderer.renderOrder(newState.getOrder());
      }
    }
  }
}
