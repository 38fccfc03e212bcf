/*
 * Renders a promotions search screen state: the page of results, its loading state, the searched
 * name and a link. The first dispatch renders all four. Later ones render only the fields that
 * differ from the previous state.
 */
package ru.ralvodex.switips.ui.promotions.search;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<PromotionsSearchScreen.ViewState> {

  public final PromotionsSearchScreen.ViewRenderer viewRenderer;

  public ViewStateDiffDispatcher(PromotionsSearchScreen.ViewRenderer renderer) {
    this.viewRenderer = renderer;
  }

  @Override public final void dispatch(PromotionsSearchScreen.ViewState newState, PromotionsSearchScreen.ViewState oldState) {
    if (oldState == null) {
        viewRenderer.showPromotions(newState.getNextPage());
        viewRenderer.showLceState(newState.getNextPageState());
        viewRenderer.resetResults(newState.getName());
        viewRenderer.renderLink(newState.getLink());
    } else {
      if (!valuesEqual(newState.getNextPage(), oldState.getNextPage())) {

        viewRenderer.showPromotions(newState.getNextPage());
      }
      if (!valuesEqual(newState.getNextPageState(), oldState.getNextPageState())) {

        viewRenderer.showLceState(newState.getNextPageState());
      }
      // A changed name goes to resetResults, so a new search term resets the result view rather
      // than just relabelling it.
      if (!valuesEqual(newState.getName(), oldState.getName())) {

        viewRenderer.resetResults(newState.getName());
      }
      if (!valuesEqual(newState.getLink(), oldState.getLink())) {

        viewRenderer.renderLink(newState.getLink());
      }
    }
  }

  /**
   * Two nulls count as equal, and a null against a value does not. Otherwise the first value's
   * equals decides.
   */
  public static final boolean valuesEqual(Object val1, Object val2) {
    if (val1 == null) return (val2 == null);
    return val1.equals(val2);
  }
}
