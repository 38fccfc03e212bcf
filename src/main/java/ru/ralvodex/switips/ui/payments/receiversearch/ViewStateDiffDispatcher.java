/*
 * Renders search receivers and their payment availability state. Both are drawn on the first
 * dispatch with no previous state, and later each only when it differs from before.
 */
package ru.ralvodex.switips.ui.payments.receiversearch;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<ReceiverSearchScreen.ViewState> {

  public final ReceiverSearchScreen.ViewRenderer renderer;

  public ViewStateDiffDispatcher(ReceiverSearchScreen.ViewRenderer renderer) {
    this.renderer = renderer;
  }

  @Override
  public void dispatch(ReceiverSearchScreen.ViewState state, ReceiverSearchScreen.ViewState previousState) {
    if (previousState == null) {
      renderer.renderReceivers(state.getReceivers());
      // The availability state reaches renderReceiversState, fed from
      // getReceiversPaymentAvailableState.
      renderer.renderReceiversState(state.getReceiversPaymentAvailableState());
    } else {
      // Inline null-safe check: two nulls are unchanged and null against a value is a change.
      // Otherwise the new value's equals decides.
      if (!(state.getReceivers() == null ? previousState.getReceivers() == null :
          state.getReceivers().equals(previousState.getReceivers()))) {
        renderer.renderReceivers(state.getReceivers());
      }
      if (!(state.getReceiversPaymentAvailableState() == null ? previousState.getReceiversPaymentAvailableState() == null :
          state.getReceiversPaymentAvailableState().equals(previousState.getReceiversPaymentAvailableState()))) {
        renderer.renderReceiversState(state.getReceiversPaymentAvailableState());
      }
    }
  }
}
