/*
 * Renders ten parts of the selected-receiver view state: balances, send state, current amount,
 * parameter receivers, payment confirmation, confirm dialog, payment parameters, min and max
 * messages, and send enabling. With no previous state all ten renderer calls run in a fixed order.
 * Afterwards each part is compared with isEqualNullSafe, and only changed parts are passed on.
 * Parts are checked independently, so a change in one never redraws another.
 */
package ru.ralvodex.switips.ui.payments.selectedpayment;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<SelectedReceiverScreen.ViewState> {

  public final SelectedReceiverScreen.ViewRenderer renderer;

  public ViewStateDiffDispatcher(SelectedReceiverScreen.ViewRenderer renderer) {
    this.renderer = renderer;
  }

  @Override
  public void dispatch(SelectedReceiverScreen.ViewState state,
                SelectedReceiverScreen.ViewState previousState) {
    // First dispatch: every show method runs even for null values, ending with setSendEnabled.
    if (previousState == null) {
      renderer.showBalances(state.getBalances());
      renderer.showSendState(state.getSendState());
      renderer.showCurrentAmount(state.getCurrentAmount());
      renderer.showParamReceivers(state.getParamReceiverList());
      renderer.showPaymentConfirm(state.getPaymentConfirm());
      renderer.showConfirmDialog(state.getShowConfirmDialog());
      renderer.showParamsPayment(state.getParamsPayment());
      renderer.showMinMessage(state.getShowMinMessage());
      renderer.showMaxMessage(state.getShowMaxMessage());
      renderer.setSendEnabled(state.getEnableSend());
    } else {
      if (!isEqualNullSafe(state.getBalances(), previousState.getBalances())) {
        renderer.showBalances(state.getBalances());
      }
      if (!isEqualNullSafe(state.getSendState(), previousState.getSendState())) {
        renderer.showSendState(state.getSendState());
      }
      if (!isEqualNullSafe(state.getCurrentAmount(), previousState.getCurrentAmount())) {
        renderer.showCurrentAmount(state.getCurrentAmount());
      }
      if (!isEqualNullSafe(state.getParamReceiverList(), previousState.getParamReceiverList())) {
        renderer.showParamReceivers(state.getParamReceiverList());
      }
      if (!isEqualNullSafe(state.getPaymentConfirm(), previousState.getPaymentConfirm())) {
        renderer.showPaymentConfirm(state.getPaymentConfirm());
      }
      // The confirm dialog is shown again only when its value changes, so dispatching an equal
      // value twice does not repeat showConfirmDialog.
      if (!isEqualNullSafe(state.getShowConfirmDialog(), previousState.getShowConfirmDialog())) {
        renderer.showConfirmDialog(state.getShowConfirmDialog());
      }
      if (!isEqualNullSafe(state.getParamsPayment(), previousState.getParamsPayment())) {
        renderer.showParamsPayment(state.getParamsPayment());
      }
      if (!isEqualNullSafe(state.getShowMinMessage(), previousState.getShowMinMessage())) {
        renderer.showMinMessage(state.getShowMinMessage());
      }
      if (!isEqualNullSafe(state.getShowMaxMessage(), previousState.getShowMaxMessage())) {
        renderer.showMaxMessage(state.getShowMaxMessage());
      }
      // setSendEnabled comes last in both branches, after the min and max messages.
      if (!isEqualNullSafe(state.getEnableSend(), previousState.getEnableSend())) {
        renderer.setSendEnabled(state.getEnableSend());
      }
    }
  }

  /**
   * Two nulls compare equal and null against a value unequal. Otherwise the receiver's equals
   * decides.
   */
  public static boolean isEqualNullSafe(Object receiver, Object other) {
    return receiver == null ? other == null : receiver.equals(other);
  }
}
