/*
 * A dispatcher for the success-payment screen whose constructor keeps no renderer and whose
 * dispatch renders nothing for any state.
 */
package ru.ralvodex.switips.ui.payments.successpayment;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<SuccessPaymentScreen.ViewState> {

  public ViewStateDiffDispatcher(SuccessPaymentScreen.ViewRenderer renderer) {
  }

  public void dispatch(SuccessPaymentScreen.ViewState state, SuccessPaymentScreen.ViewState previous) {
  }
}
