package ru.ralvodex.switips.ui.promotions.filter;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Pushes a promotions filter screen state to its renderer. With no previous state, all five fields
 * are rendered in a fixed order. After that, each field is re-rendered only when it differs from
 * the previous state, in that same order.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<PromotionsFilterScreen.ViewState> {

  public final PromotionsFilterScreen.ViewRenderer viewRenderer;

  public ViewStateDiffDispatcher(PromotionsFilterScreen.ViewRenderer renderer) {
    this.viewRenderer = renderer;
  }

  @Override public final void dispatch(PromotionsFilterScreen.ViewState newState, PromotionsFilterScreen.ViewState oldState) {
    // A null old state means nothing has been drawn yet, so all five render calls run
    // unconditionally.
    if (oldState == null) {
        viewRenderer.renderPromotionsFilter(newState.getPromotionsFilter());
        viewRenderer.renderNotAppliedPromotionsFilter(newState.getNotAppliedPromotionsFilter());
        viewRenderer.renderActionsNumber(newState.getActionsNumber());
        viewRenderer.renderActionsNumberState(newState.getActionsNumberState());
        viewRenderer.renderGoldStatus(newState.getGoldStatus());
    } else {
      if (!valuesEqual(newState.getPromotionsFilter(), oldState.getPromotionsFilter())) {

        viewRenderer.renderPromotionsFilter(newState.getPromotionsFilter());
      }
      if (!valuesEqual(newState.getNotAppliedPromotionsFilter(), oldState.getNotAppliedPromotionsFilter())) {

        viewRenderer.renderNotAppliedPromotionsFilter(newState.getNotAppliedPromotionsFilter());
      }
      if (!valuesEqual(newState.getActionsNumber(), oldState.getActionsNumber())) {

        viewRenderer.renderActionsNumber(newState.getActionsNumber());
      }
      if (!valuesEqual(newState.getActionsNumberState(), oldState.getActionsNumberState())) {

        viewRenderer.renderActionsNumberState(newState.getActionsNumberState());
      }
      // Gold status is compared with != instead of valuesEqual, so no equals method decides
      // whether it is re-rendered.
      if (newState.getGoldStatus() != oldState.getGoldStatus()) {
        viewRenderer.renderGoldStatus(newState.getGoldStatus());
      }
    }
  }

  /**
   * Null-safe equality used for every other field: two nulls are equal, a null against a non-null
   * is not, and otherwise the first value's equals decides.
   */
  public static final boolean valuesEqual(Object val1, Object val2) {
    if (val1 == null) return (val2 == null);
    return val1.equals(val2);
  }
}
