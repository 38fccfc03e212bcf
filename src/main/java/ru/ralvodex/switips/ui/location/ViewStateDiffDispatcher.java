/*
 * Pushes a location ViewState to a LocationScreen.ViewRenderer: the first state is rendered in
 * full, and each later state only re-renders the parts whose values differ from the previous
 * state, judged by the null-safe areEqual check.
 */
package ru.ralvodex.switips.ui.location;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<LocationScreen.ViewState> {

  public final LocationScreen.ViewRenderer viewRenderer;

  public ViewStateDiffDispatcher(LocationScreen.ViewRenderer viewRenderer) {
    this.viewRenderer = viewRenderer;
  }

  @Override
  public final void dispatch(LocationScreen.ViewState viewState, LocationScreen.ViewState oldViewState) {
    // A null previous state means nothing has been shown yet, so all four parts are rendered even
    // when their values are null; viewState itself must be non-null in both branches.
    if (oldViewState == null) { // init phase
      viewRenderer.renderErrorMessage(viewState.getErrorMessage());
      viewRenderer.renderCities(viewState.getCountries());
      viewRenderer.renderStartGetLocation(viewState.getStartGetLocation());
      viewRenderer.renderProgress(viewState.getLoading());
    } else { // subsequent view diffs

      if (!areEqual(viewState.getErrorMessage(), oldViewState.getErrorMessage())) {
        viewRenderer.renderErrorMessage(viewState.getErrorMessage());
      }

      if (!areEqual(viewState.getCountries(), oldViewState.getCountries())) {
        viewRenderer.renderCities(viewState.getCountries());
      }

      if (!areEqual(viewState.getStartGetLocation(), oldViewState.getStartGetLocation())) {
        viewRenderer.renderStartGetLocation(viewState.getStartGetLocation());
      }

      if (!areEqual(viewState.getLoading(), oldViewState.getLoading())) {
        viewRenderer.renderProgress(viewState.getLoading());
      }
    }
  }

  /**
   * Two nulls count as equal, a null and a non-null do not, and otherwise the first value's equals
   * decides.
   */
  public static final boolean areEqual(Object o, Object o1) {
    return o == null ? o1 == null : o.equals(o1);
  }
}
