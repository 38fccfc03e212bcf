/*
 * Renders a shop's promotions list state: a goto URL, the promotions and their loading state. The
 * first dispatch renders all three. Later dispatches render only the ones that changed from the
 * previous state.
 */
package ru.ralvodex.switips.ui.promotions.shoppromotions.list;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<ShopPromotionsListScreen.ViewState> {

  public final ShopPromotionsListScreen.ViewRenderer viewRenderer;

  public ViewStateDiffDispatcher(ShopPromotionsListScreen.ViewRenderer renderer) {
    this.viewRenderer = renderer;
  }

  @Override public final void dispatch(ShopPromotionsListScreen.ViewState newState, ShopPromotionsListScreen.ViewState oldState) {
    if (oldState == null) {
        viewRenderer.renderGotoUrl(newState.getGotoUrl());
        viewRenderer.renderPromotions(newState.getPromotions());
        viewRenderer.renderState(newState.getActionsState());
    } else {
      // The goto URL is passed on only when it differs, so an equal URL in a later state is not
      // rendered twice.
      if (!valuesEqual(newState.getGotoUrl(), oldState.getGotoUrl())) {

        viewRenderer.renderGotoUrl(newState.getGotoUrl());
      }
      if (!valuesEqual(newState.getPromotions(), oldState.getPromotions())) {

        viewRenderer.renderPromotions(newState.getPromotions());
      }
      if (!valuesEqual(newState.getActionsState(), oldState.getActionsState())) {

        viewRenderer.renderState(newState.getActionsState());
      }
    }
  }

  /**
   * Null-safe equality: (null, null) is true and (null, x) is false. Otherwise the first value's
   * equals decides.
   */
  public static final boolean valuesEqual(Object val1, Object val2) {
    if (val1 == null) return (val2 == null);
    return val1.equals(val2);
  }
}
