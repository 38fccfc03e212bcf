/*
 * Pushes a promotions list screen state to its renderer, one render method per field. The first
 * dispatch renders all five fields. Later dispatches re-render only the fields that valuesEqual
 * finds changed from the previous state, in the same order.
 */
package ru.ralvodex.switips.ui.promotions;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<PromotionsScreen.ViewState> {

  public final PromotionsScreen.ViewRenderer viewRenderer;

  public ViewStateDiffDispatcher(PromotionsScreen.ViewRenderer renderer) {
    this.viewRenderer = renderer;
  }

  @Override public final void dispatch(PromotionsScreen.ViewState newState, PromotionsScreen.ViewState oldState) {
    // A null old state marks the first dispatch, so every field is drawn even if its value is
    // null.
    if (oldState == null) {
        viewRenderer.renderPromotions(newState.getNextPage());
        viewRenderer.renderState(newState.getNextPageState());
        viewRenderer.renderFilter(newState.getFilter());
        viewRenderer.renderLink(newState.getLink());
        viewRenderer.renderRefreshing(newState.getRefresh());
    } else {
      if (!valuesEqual(newState.getNextPage(), oldState.getNextPage())) {

        viewRenderer.renderPromotions(newState.getNextPage());
      }
      if (!valuesEqual(newState.getNextPageState(), oldState.getNextPageState())) {

        viewRenderer.renderState(newState.getNextPageState());
      }
      if (!valuesEqual(newState.getFilter(), oldState.getFilter())) {

        viewRenderer.renderFilter(newState.getFilter());
      }
      if (!valuesEqual(newState.getLink(), oldState.getLink())) {

        viewRenderer.renderLink(newState.getLink());
      }
      if (!valuesEqual(newState.getRefresh(), oldState.getRefresh())) {

        viewRenderer.renderRefreshing(newState.getRefresh());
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
