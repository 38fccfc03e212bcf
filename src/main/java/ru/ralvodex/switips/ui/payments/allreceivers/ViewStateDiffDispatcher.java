package ru.ralvodex.switips.ui.payments.allreceivers;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Forwards receiver list and payment-availability changes to the renderer, skipping fields equal
 * to the previous state.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<AllReceiverScreen.ViewState> {

  public final AllReceiverScreen.ViewRenderer renderer;

  public ViewStateDiffDispatcher(AllReceiverScreen.ViewRenderer renderer) {
    this.renderer = renderer;
  }

  @Override
  public void dispatch(AllReceiverScreen.ViewState state, AllReceiverScreen.ViewState previousState) {
    // The first state renders both fields, nulls included.
    if (previousState == null) {
      renderer.renderReceivers(state.receivers);
      renderer.renderPaymentAvailableState(state.receiversPaymentAvailableState);
    } else {
      // Two nulls count as equal. A change between null and a value triggers a render.
      if (!(state.receivers == null ? previousState.receivers == null :
          state.receivers.equals(previousState.receivers))) {
        renderer.renderReceivers(state.receivers);
      }
      if (!(state.receiversPaymentAvailableState == null ? previousState.receiversPaymentAvailableState == null :
          state.receiversPaymentAvailableState.equals(previousState.receiversPaymentAvailableState))) {
        renderer.renderPaymentAvailableState(state.receiversPaymentAvailableState);
      }
    }
  }
}
