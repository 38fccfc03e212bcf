/*
 * Renders the voucher screen state by drawing everything first, then redrawing only the values
 * that changed. The load state, the order tracking and the order object each go to their own
 * renderer call, and the order is drawn through renderVoucher.
 */
package ru.ralvodex.switips.ui.vouchers.voucher;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<VoucherScreen.ViewState> {

  public ViewStateDiffDispatcher(VoucherScreen.ViewRenderer  renderer) {
    this.renderer = renderer;
  }

  public final VoucherScreen.ViewRenderer  renderer;

  @Override
  public void dispatch(VoucherScreen.ViewState newState, VoucherScreen.ViewState previousState) {
    if (previousState == null) {
       renderer.renderLoadState(newState.getLoadVoucherTrackingState());
       renderer.renderOrderTracking(newState.getOrderTracking());
       renderer.renderVoucher(newState.getOrder());

    } else {
      // A null new load state is a change only when the previous one was non-null; otherwise
      // equals compares it with the previous value.
      if (newState.getLoadVoucherTrackingState() == null ? newState.getLoadVoucherTrackingState() != previousState.getLoadVoucherTrackingState() : ! newState.getLoadVoucherTrackingState().equals(previousState.getLoadVoucherTrackingState())) {
         renderer.renderLoadState(newState.getLoadVoucherTrackingState());
      }
      if ((newState.getOrderTracking() == null) ? previousState.getOrderTracking() != null : newState.getOrderTracking().equals(previousState.getOrderTracking()) == false) {
         renderer.renderOrderTracking(newState.getOrderTracking());
      }
      // equals is called on the new order without a null check, so an order must be present on
      // every dispatch after the first.
      if (newState.getOrder().equals(previousState.getOrder()) == false) {
         renderer.renderVoucher(newState.getOrder());
      }
    }
  }
}
