/*
 * Renders the receivers and their payment availability state for an all-receivers view state. Both
 * are drawn on the first dispatch, and later each only when its value changed.
 */
package ru.ralvodex.switips.ui.payments.allreceivers;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<AllReceiverScreen.ViewState> {

  public final AllReceiverScreen.ViewRenderer renderer;

  public ViewStateDiffDispatcher(AllReceiverScreen.ViewRenderer renderer) {
    this.renderer = renderer;
  }

  @Override
  public void dispatch(AllReceiverScreen.ViewState state, AllReceiverScreen.ViewState previousState) {
    // No previous state means a first render, so both parts are drawn even if they are null.
    if (previousState == null) {
      renderer.renderReceivers(state.getReceivers());
      renderer.renderPaymentAvailableState(state.getReceiversPaymentAvailableState());
    } else {
      // Null-safe inline comparison: null and null are equal, and null versus a value differs.
      // Otherwise the new value's equals decides.
      if (!(state.getReceivers() == null ? previousState.getReceivers() == null :
          state.getReceivers().equals(previousState.getReceivers()))) {
        renderer.renderReceivers(state.getReceivers());
      }
      if (!(state.getReceiversPaymentAvailableState() == null ? previousState.getReceiversPaymentAvailableState() == null :
          state.getReceiversPaymentAvailableState().equals(previousState.getReceiversPaymentAvailableState()))) {
        renderer.renderPaymentAvailableState(state.getReceiversPaymentAvailableState());
      }
    }
  }
}
