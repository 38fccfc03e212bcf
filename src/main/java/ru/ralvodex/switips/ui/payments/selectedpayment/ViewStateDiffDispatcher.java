package ru.ralvodex.switips.ui.payments.selectedpayment;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Diffs ten SelectedReceiverScreen.ViewState fields. Each renderer call runs only when its own
 * field changed, so updating one field leaves the others untouched.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<SelectedReceiverScreen.ViewState> {

  public final SelectedReceiverScreen.ViewRenderer renderer;

  public ViewStateDiffDispatcher(SelectedReceiverScreen.ViewRenderer renderer) {
    this.renderer = renderer;
  }

  @Override
  public void dispatch(SelectedReceiverScreen.ViewState state,
                SelectedReceiverScreen.ViewState previousState) {
    // With no previous state, all ten renderer calls run in this order, so every part of the view,
    // including the dialog and message flags, gets an initial value.
    if (previousState == null) {
      renderer.showBalances(state.balances);
      renderer.showSendState(state.sendState);
      renderer.showCurrency(state.currentAmount);
      renderer.showParamReceivers(state.paramReceiverList);
      renderer.showPaymentConfirm(state.paymentConfirm);
      renderer.showConfirmDialog(state.showConfirmDialog);
      renderer.showParamsPayment(state.paramsPayment);
      renderer.showMinMessage(state.showMinMessage);
      renderer.showMaxMessage(state.showMaxMessage);
      renderer.setSendEnabled(state.enableSend);
    } else {
      // Each comparison is independent. For example, only enableSend flipping calls setSendEnabled
      // alone.
      if (!isEqualNullSafe(state.balances, previousState.balances)) {
        renderer.showBalances(state.balances);
      }
      if (!isEqualNullSafe(state.sendState, previousState.sendState)) {
        renderer.showSendState(state.sendState);
      }
      if (!isEqualNullSafe(state.currentAmount, previousState.currentAmount)) {
        renderer.showCurrency(state.currentAmount);
      }
      if (!isEqualNullSafe(state.paramReceiverList, previousState.paramReceiverList)) {
        renderer.showParamReceivers(state.paramReceiverList);
      }
      if (!isEqualNullSafe(state.paymentConfirm, previousState.paymentConfirm)) {
        renderer.showPaymentConfirm(state.paymentConfirm);
      }
      // The dialog call runs only on a change, so re-emitting the same value does not show it
      // again.
      if (!isEqualNullSafe(state.showConfirmDialog, previousState.showConfirmDialog)) {
        renderer.showConfirmDialog(state.showConfirmDialog);
      }
      if (!isEqualNullSafe(state.paramsPayment, previousState.paramsPayment)) {
        renderer.showParamsPayment(state.paramsPayment);
      }
      if (!isEqualNullSafe(state.showMinMessage, previousState.showMinMessage)) {
        renderer.showMinMessage(state.showMinMessage);
      }
      if (!isEqualNullSafe(state.showMaxMessage, previousState.showMaxMessage)) {
        renderer.showMaxMessage(state.showMaxMessage);
      }
      if (!isEqualNullSafe(state.enableSend, previousState.enableSend)) {
        renderer.setSendEnabled(state.enableSend);
      }
    }
  }

  /**
   * Null matches only null. For example, (null, null) gives true and (null, x) gives false.
   */
  public static boolean isEqualNullSafe(Object receiver, Object other) {
    return receiver == null ? other == null : receiver.equals(other);
  }
}
