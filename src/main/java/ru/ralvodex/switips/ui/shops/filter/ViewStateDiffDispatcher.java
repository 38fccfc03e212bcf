/*
 * Renders the shops filter screen state. The first dispatch renders every field and then calls
 * renderFilters with the applied filter, the not-applied filter and the force-refresh value. Later
 * dispatches re-render only the changed fields. renderFilters always comes last and reuses the two
 * filter change flags computed at the top of the else branch.
 */
package ru.ralvodex.switips.ui.shops.filter;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<FilterScreen.ViewState> {

  public final FilterScreen.ViewRenderer viewRenderer;

  public ViewStateDiffDispatcher(FilterScreen.ViewRenderer renderer) {
    this.viewRenderer = renderer;
  }

  @Override public final void dispatch(FilterScreen.ViewState newState, FilterScreen.ViewState oldState) {
    if (oldState == null) {
        viewRenderer.renderShopsFilter(newState.getShopsFilter());
        viewRenderer.renderNotAppliedFilter(newState.getNotAppliedShopsFilter());
        viewRenderer.renderRefreshShopsNumber(newState.getRefreshShopsNumber());
        viewRenderer.renderRefreshState(newState.getRefreshShopsNumberState());
        viewRenderer.renderGoldStatus(newState.getGoldStatus());
        viewRenderer.renderLocationName(newState.getLocationName());
        viewRenderer.renderCategory(newState.getCategory(), newState.getAllCategory());
        viewRenderer.renderCheckLocationPermission(newState.getCheckLocationPermissionEvent());
        // renderFilters receives all three values together, and renderShopsFilter and
        // renderNotAppliedFilter have already run just above it.
        viewRenderer.renderFilters(newState.getShopsFilter(),newState.getNotAppliedShopsFilter(),newState.getForceRefreshFilter());
    } else {

      // These two change flags are kept in locals because the combined renderFilters check at the
      // end needs them again.
      final boolean shopsFiltersChanged = !valuesEqual(newState.getShopsFilter(), oldState.getShopsFilter());
      if (shopsFiltersChanged) {
        viewRenderer.renderShopsFilter(newState.getShopsFilter());
      }
      final boolean notAppliedShopFiltersChanged =
          !valuesEqual(newState.getNotAppliedShopsFilter(), oldState.getNotAppliedShopsFilter());
      if (notAppliedShopFiltersChanged) {
        viewRenderer.renderNotAppliedFilter(newState.getNotAppliedShopsFilter());
      }
      if (!valuesEqual(newState.getRefreshShopsNumber(), oldState.getRefreshShopsNumber())) {

        viewRenderer.renderRefreshShopsNumber(newState.getRefreshShopsNumber());
      }
      if (!valuesEqual(newState.getRefreshShopsNumberState(), oldState.getRefreshShopsNumberState())) {

        viewRenderer.renderRefreshState(newState.getRefreshShopsNumberState());
      }
      // Gold status is compared with != and not with valuesEqual, so no equals call decides it.
      if (newState.getGoldStatus() != oldState.getGoldStatus()) {
        viewRenderer.renderGoldStatus(newState.getGoldStatus());
      }
      if (!valuesEqual(newState.getLocationName(), oldState.getLocationName())) {

        viewRenderer.renderLocationName(newState.getLocationName());
      }
      // Category and all-category are rendered as a pair, so a change in either passes both
      // current values.
      if (!valuesEqual(newState.getCategory(), oldState.getCategory())
          || !valuesEqual(newState.getAllCategory(), oldState.getAllCategory())) {
        viewRenderer.renderCategory(newState.getCategory(), newState.getAllCategory());
      }
      if (!valuesEqual(newState.getCheckLocationPermissionEvent(), oldState.getCheckLocationPermissionEvent())) {

        viewRenderer.renderCheckLocationPermission(newState.getCheckLocationPermissionEvent());
      }
      // Fires if either filter changed or the force-refresh value differs. For example, a change
      // only in the not-applied filter first triggers renderNotAppliedFilter, then renderFilters
      // with the unchanged applied filter, the new not-applied filter and the current
      // force-refresh value.
      if(shopsFiltersChanged || notAppliedShopFiltersChanged || !valuesEqual(newState.getForceRefreshFilter(),oldState.getForceRefreshFilter())){
        viewRenderer.renderFilters(newState.getShopsFilter(), newState.getNotAppliedShopsFilter(), newState.getForceRefreshFilter());
      }
    }
  }

  /**
   * Null-safe equality: two nulls are equal, and a null against a value is not. Otherwise the
   * first value's equals decides.
   */
  public static final boolean valuesEqual(Object val1, Object val2) {
    if (val1 == null) return (val2 == null);
    return val1.equals(val2);
  }
}
