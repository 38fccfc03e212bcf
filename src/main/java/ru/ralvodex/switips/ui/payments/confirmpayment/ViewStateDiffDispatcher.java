package ru.ralvodex.switips.ui.payments.confirmpayment;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Updates the confirm-payment view field by field: the resend countdown, resend SMS state and
 * confirm state.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<ConfirmPaymentScreen.ViewState> {

  public final ConfirmPaymentScreen.ViewRenderer renderer;

  public ViewStateDiffDispatcher(ConfirmPaymentScreen.ViewRenderer renderer) {
    this.renderer = renderer;
  }

  @Override
  public void dispatch(ConfirmPaymentScreen.ViewState state,
                ConfirmPaymentScreen.ViewState previousState) {
    // The first state renders all three fields so the countdown and both states appear at once.
    if (previousState == null) {
      renderer.renderSecondsToResend(state.secondToResend);
      renderer.renderResendState(state.resendSmsState);
      renderer.renderConfirmState(state.confirmState);
    } else {
      // The countdown re-renders only when its value differs, not on every emitted state.
      if (!isEqualNullSafe(state.secondToResend, previousState.secondToResend)) {
        renderer.renderSecondsToResend(state.secondToResend);
      }
      if (!isEqualNullSafe(state.resendSmsState, previousState.resendSmsState)) {
        renderer.renderResendState(state.resendSmsState);
      }
      if (!isEqualNullSafe(state.confirmState, previousState.confirmState)) {
        renderer.renderConfirmState(state.confirmState);
      }
    }
  }

  /**
   * Null matches only null. For example, (null, null) gives true and (null, 5) gives false.
   */
  public static boolean isEqualNullSafe(Object receiver, Object other) {
    return receiver == null ? other == null : receiver.equals(other);
  }
}
