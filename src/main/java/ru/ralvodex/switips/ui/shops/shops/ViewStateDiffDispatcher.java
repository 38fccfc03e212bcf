/*
 * Turns a new screen state into the fewest renderer calls by comparing it with the previous state.
 * On the first dispatch there is no previous state, so every renderer call runs once with the new
 * values. On later dispatches each value, or each group of values that shares one renderer call,
 * is compared, and its call runs only when something differs. Both branches make their calls in
 * the same order, so reordering a call in only one branch changes the order of redraws between the
 * first dispatch and later ones.
 */
package ru.ralvodex.switips.ui.shops.shops;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<ShopsByCategoryScreen.ViewState> {

  public ViewStateDiffDispatcher(ShopsByCategoryScreen.ViewRenderer  renderer) {
    this.renderer = renderer;
  }

  /**
   * Receives every render call; it is set once in the constructor and never replaced.
   */
  public final ShopsByCategoryScreen.ViewRenderer  renderer;

  @Override
  public void dispatch(ShopsByCategoryScreen.ViewState newState, ShopsByCategoryScreen.ViewState previousState) {
    // A null previous state marks the first dispatch, so all nineteen calls run without any check
    // and the whole screen is drawn.
    if (previousState == null) {
       renderer.showCategoryName(newState.getCategoryName());
       renderer.renderHeader(newState.getOnlineTotal(), newState.getOfflineTotal(), newState.getOfflineTotalFromMapCount(), newState.getLocation(), newState.getVisibleState());
       renderer.setFilterChecked(newState.getFilterIsChecked());
       renderer.setNearbyChecked(newState.getNearbyIsChecked());
       renderer.setSwitplanetChecked(newState.getSwitplanetIsChecked());
       renderer.setOfflineChecked(newState.getOfflineIsChecked());
       renderer.renderMapList(newState.getMapList());
       renderer.renderPartners(newState.getPage(), newState.getCounter());
       renderer.renderVisibleState(newState.getVisibleState());
       renderer.hideRefresher(newState.getHideRefresherCommand());
       renderer.renderPageState(newState.getPageState());
       renderer.renderMapListState(newState.getMapListState());
       renderer.renderFilter(newState.getFilter());
       renderer.renderReloadList(newState.getReloadList(), newState.getReloadListRefresher());
       renderer.renderFavoriteState(newState.getNewFavoriteState());
       renderer.setNoShopsNearbyVisible(newState.isMapWithoutShops());
       renderer.clearListsUnlessMap(newState.isMap());
       renderer.renderLightTheme(newState.isLightThemeFlag());
       renderer.renderCameraPosition(newState.getCameraPosition());

    } else {
      if (areEqual(newState.getCategoryName(), previousState.getCategoryName()) == false) {
         renderer.showCategoryName(newState.getCategoryName());
      }
      // Computed once because it drives both the header check and the renderVisibleState call
      // below. It calls equals on the new visible state, so that value must be non-null here,
      // unlike the fields compared through areEqual.
      boolean visibleStateChanged = newState.getVisibleState().equals(previousState.getVisibleState()) == false;
      // The header takes five inputs, so a change in any one of them redraws it with all five
      // current values. For example, if only the location changed, renderHeader still receives
      // both totals, the map count and the visible state.
      if (areEqual(newState.getOnlineTotal(), previousState.getOnlineTotal()) == false
          || areEqual(newState.getOfflineTotal(), previousState.getOfflineTotal()) == false
          || areEqual(newState.getOfflineTotalFromMapCount(), previousState.getOfflineTotalFromMapCount()) == false
          || areEqual(newState.getLocation(), previousState.getLocation()) == false
          || visibleStateChanged) {
         renderer.renderHeader(newState.getOnlineTotal(), newState.getOfflineTotal(), newState.getOfflineTotalFromMapCount(), newState.getLocation(), newState.getVisibleState());
      }
      // Each toggle is set only when its own flag differs, so flipping one filter does not
      // re-apply the other three.
      if (newState.getFilterIsChecked() != previousState.getFilterIsChecked()) {
         renderer.setFilterChecked(newState.getFilterIsChecked());
      }
      if (newState.getNearbyIsChecked() != previousState.getNearbyIsChecked()) {
         renderer.setNearbyChecked(newState.getNearbyIsChecked());
      }
      if (newState.getSwitplanetIsChecked() != previousState.getSwitplanetIsChecked()) {
         renderer.setSwitplanetChecked(newState.getSwitplanetIsChecked());
      }
      if (newState.getOfflineIsChecked() != previousState.getOfflineIsChecked()) {
         renderer.setOfflineChecked(newState.getOfflineIsChecked());
      }
      if (areEqual(newState.getMapList(), previousState.getMapList()) == false) {
         renderer.renderMapList(newState.getMapList());
      }
      // Page and counter share one call. The counter is compared with equals, so it must be
      // non-null on the new state.
      if (areEqual(newState.getPage(), previousState.getPage()) == false
          || newState.getCounter().equals(previousState.getCounter()) == false) {
         renderer.renderPartners(newState.getPage(), newState.getCounter());
      }
      if (visibleStateChanged) {
         renderer.renderVisibleState(newState.getVisibleState());
      }
      // The command is compared with the previous one, so an equal command delivered twice in a
      // row produces only one hideRefresher call.
      if (areEqual(newState.getHideRefresherCommand(), previousState.getHideRefresherCommand()) == false) {
         renderer.hideRefresher(newState.getHideRefresherCommand());
      }
      if (areEqual(newState.getPageState(), previousState.getPageState()) == false) {
         renderer.renderPageState(newState.getPageState());
      }
      if (areEqual(newState.getMapListState(), previousState.getMapListState()) == false) {
         renderer.renderMapListState(newState.getMapListState());
      }
      if (areEqual(newState.getFilter(), previousState.getFilter()) == false) {
         renderer.renderFilter(newState.getFilter());
      }
      // Both reload flags go to one call, so a change in either passes both values again.
      if (newState.getReloadList() != previousState.getReloadList()
          || newState.getReloadListRefresher() != previousState.getReloadListRefresher()) {
         renderer.renderReloadList(newState.getReloadList(), newState.getReloadListRefresher());
      }
      if (areEqual(newState.getNewFavoriteState(), previousState.getNewFavoriteState()) == false) {
         renderer.renderFavoriteState(newState.getNewFavoriteState());
      }
      if (newState.isMapWithoutShops() != previousState.isMapWithoutShops()) {
         renderer.setNoShopsNearbyVisible(newState.isMapWithoutShops());
      }
      if (newState.isMap() != previousState.isMap()) {
         renderer.clearListsUnlessMap(newState.isMap());
      }
      if (areEqual(newState.isLightThemeFlag(), previousState.isLightThemeFlag()) == false) {
         renderer.renderLightTheme(newState.isLightThemeFlag());
      }
      if (areEqual(newState.getCameraPosition(), previousState.getCameraPosition()) == false) {
         renderer.renderCameraPosition(newState.getCameraPosition());
      }
    }
  }

  /**
   * Null-safe equality used by many of the checks above. Two nulls are equal, null against a value
   * is unequal, and otherwise the first value's equals decides, so areEqual(null, null) is true
   * and areEqual(null, x) is false.
   */
  public static final boolean areEqual(Object first, Object second) {
    return first == null ? second == null : first.equals(second);
  }
}
