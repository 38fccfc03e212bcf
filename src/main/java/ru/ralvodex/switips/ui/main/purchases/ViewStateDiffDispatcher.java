/*
 * Renders the vouchers and orders of a purchases view state. Both are drawn when there is no
 * previous state, and afterwards only the list whose value changed.
 */
package ru.ralvodex.switips.ui.main.purchases;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<AllPurchasesScreen.ViewState> {

  public final AllPurchasesScreen.ViewRenderer renderer;

  public ViewStateDiffDispatcher(AllPurchasesScreen.ViewRenderer renderer) {
    this.renderer = renderer;
  }

  @Override
  public void dispatch(AllPurchasesScreen.ViewState state, AllPurchasesScreen.ViewState previousState) {
    if (previousState == null) {
      renderer.renderVouchers(state.getVouchers());
      renderer.renderOrders(state.getOrders());
    } else {
      // equals is called directly on the new vouchers and orders, so both must be non-null
      // whenever a previous state exists.
      if (!state.getVouchers().equals(previousState.getVouchers())) {
        renderer.renderVouchers(state.getVouchers());
      }
      if (!state.getOrders().equals(previousState.getOrders())) {
        renderer.renderOrders(state.getOrders());
      }
    }
  }
}
