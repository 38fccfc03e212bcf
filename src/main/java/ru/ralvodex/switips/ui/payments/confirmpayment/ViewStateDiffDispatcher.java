/*
 * Renders the confirm-payment view state's resend countdown, resend SMS state and confirm state.
 * All three are drawn when there is no previous state, and later only those that changed by
 * isEqualNullSafe.
 */
package ru.ralvodex.switips.ui.payments.confirmpayment;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<ConfirmPaymentScreen.ViewState> {

  public final ConfirmPaymentScreen.ViewRenderer renderer;

  public ViewStateDiffDispatcher(ConfirmPaymentScreen.ViewRenderer renderer) {
    this.renderer = renderer;
  }

  @Override
  public void dispatch(ConfirmPaymentScreen.ViewState state,
                ConfirmPaymentScreen.ViewState previousState) {
    if (previousState == null) {
      renderer.renderSecondsToResend(state.getSecondToResend());
      renderer.renderResendState(state.getResendSmsState());
      renderer.renderConfirmState(state.getConfirmState());
    } else {
      // An unchanged countdown value skips renderSecondsToResend, so the renderer sees only ticks
      // where the value actually moved.
      if (!isEqualNullSafe(state.getSecondToResend(), previousState.getSecondToResend())) {
        renderer.renderSecondsToResend(state.getSecondToResend());
      }
      if (!isEqualNullSafe(state.getResendSmsState(), previousState.getResendSmsState())) {
        renderer.renderResendState(state.getResendSmsState());
      }
      if (!isEqualNullSafe(state.getConfirmState(), previousState.getConfirmState())) {
        renderer.renderConfirmState(state.getConfirmState());
      }
    }
  }

  /**
   * Treats two nulls as equal and null against a value as different. A non-null receiver's own
   * equals decides every other case.
   */
  public static boolean isEqualNullSafe(Object receiver, Object other) {
    return receiver == null ? other == null : receiver.equals(other);
  }
}
