package ru.ralvodex.switips.ui.payments.receiversearch;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Re-renders search results and their payment-availability state only when each differs from the
 * previous state.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<ReceiverSearchScreen.ViewState> {

  public final ReceiverSearchScreen.ViewRenderer renderer;

  public ViewStateDiffDispatcher(ReceiverSearchScreen.ViewRenderer renderer) {
    this.renderer = renderer;
  }

  @Override
  public void dispatch(ReceiverSearchScreen.ViewState state, ReceiverSearchScreen.ViewState previousState) {
    // The first state renders both fields, including null values.
    if (previousState == null) {
      renderer.renderReceivers(state.receivers);
      renderer.renderReceiversState(state.receiversPaymentAvailableState);
    } else {
      // Two nulls count as equal. A change between null and a value triggers a render.
      if (!(state.receivers == null ? previousState.receivers == null :
          state.receivers.equals(previousState.receivers))) {
        renderer.renderReceivers(state.receivers);
      }
      if (!(state.receiversPaymentAvailableState == null ? previousState.receiversPaymentAvailableState == null :
          state.receiversPaymentAvailableState.equals(previousState.receiversPaymentAvailableState))) {
        renderer.renderReceiversState(state.receiversPaymentAvailableState);
      }
    }
  }
}
