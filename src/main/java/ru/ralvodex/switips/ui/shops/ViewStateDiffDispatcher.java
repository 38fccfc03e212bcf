/*
 * Turns the start shops screen's state into renderer calls covering location, theme, categories,
 * paging, visibility toggles, filters, the selected shop and counters. The first dispatch, with a
 * null old state, makes all twenty-three render calls in a fixed order, feeding twenty-four
 * fields. Every later dispatch walks the same order and makes only the calls whose inputs changed.
 * Most fields go through the null-safe valuesEqual, but two are compared with !=. Category in
 * filter and all-category share one render call, triggered when either changes.
 */
package ru.ralvodex.switips.ui.shops;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<StartShopsScreen.ViewState> {

  public final StartShopsScreen.ViewRenderer viewRenderer;

  public ViewStateDiffDispatcher(StartShopsScreen.ViewRenderer renderer) {
    this.viewRenderer = renderer;
  }

  @Override public final void dispatch(StartShopsScreen.ViewState newState, StartShopsScreen.ViewState oldState) {
    // No previous state means the view is blank, so every render method is called once, including
    // those for the boolean toggles.
    if (oldState == null) {
        viewRenderer.renderLocation(newState.getLocation());
        viewRenderer.renderFilterIsChanged(newState.getFilterIsChanged());
        viewRenderer.renderLightTheme(newState.isLightTheme());
        viewRenderer.renderCategories(newState.getCategories());
        viewRenderer.renderCategoriesState(newState.getCategoriesState());
        viewRenderer.renderCategory(newState.getCategoryFromPanel());
        viewRenderer.renderSubcategory(newState.getSubcategory());
        viewRenderer.renderNextPage(newState.getNextPage());
        viewRenderer.renderClearedAdapterData(newState.getClearedAdapterData());
        viewRenderer.renderShowSearch(newState.isShowSearch());
        viewRenderer.renderShowFilter(newState.isShowFilter());
        viewRenderer.renderShowCategory(newState.isShowCategory());
        viewRenderer.renderShowIconsSearchAndFilter(newState.isShowIconsSearchAndFilter());
        viewRenderer.renderShowListShops(newState.isShowListShops());
        // renderCategoryInFilter takes two fields at once. The first render passes both together.
        viewRenderer.renderCategoryInFilter(newState.getCategoryInFilter(), newState.getAllCategory());
        viewRenderer.renderRefreshShopsNumber(newState.getRefreshShopsNumber());
        viewRenderer.renderRefreshShopsNumberState(newState.getRefreshShopsNumberState());
        viewRenderer.renderSelectedShop(newState.getSelectedShop());
        viewRenderer.renderShopFilter(newState.getShopFilter());
        viewRenderer.renderFilterChecked(newState.getFilterIsChecked());
        viewRenderer.renderNotAppliedShopsFilter(newState.getNotAppliedShopsFilter());
        viewRenderer.renderShopWithPromoCount(newState.getShopWithPromoCount());
        viewRenderer.renderSwitplanetChecked(newState.getSwitplanetIsChecked());
    } else {
      if (!valuesEqual(newState.getLocation(), oldState.getLocation())) {

        viewRenderer.renderLocation(newState.getLocation());
      }
      // Compared with != instead of valuesEqual, so no equals call decides this field.
      if (newState.getFilterIsChanged() != oldState.getFilterIsChanged()) {
        viewRenderer.renderFilterIsChanged(newState.getFilterIsChanged());
      }
      // The is- getters pass through valuesEqual, so their values are boxed and compared with
      // equals. For example, true against true skips renderLightTheme, and true against false
      // calls it.
      if (!valuesEqual(newState.isLightTheme(), oldState.isLightTheme())) {

        viewRenderer.renderLightTheme(newState.isLightTheme());
      }
      if (!valuesEqual(newState.getCategories(), oldState.getCategories())) {

        viewRenderer.renderCategories(newState.getCategories());
      }
      if (!valuesEqual(newState.getCategoriesState(), oldState.getCategoriesState())) {

        viewRenderer.renderCategoriesState(newState.getCategoriesState());
      }
      if (!valuesEqual(newState.getCategoryFromPanel(), oldState.getCategoryFromPanel())) {

        // renderCategory receives getCategoryFromPanel, not getCategoryInFilter, which has its own
        // paired render call further down.
        viewRenderer.renderCategory(newState.getCategoryFromPanel());
      }
      if (!valuesEqual(newState.getSubcategory(), oldState.getSubcategory())) {

        viewRenderer.renderSubcategory(newState.getSubcategory());
      }
      if (!valuesEqual(newState.getNextPage(), oldState.getNextPage())) {

        viewRenderer.renderNextPage(newState.getNextPage());
      }
      if (!valuesEqual(newState.getClearedAdapterData(), oldState.getClearedAdapterData())) {

        viewRenderer.renderClearedAdapterData(newState.getClearedAdapterData());
      }
      if (!valuesEqual(newState.isShowSearch(), oldState.isShowSearch())) {

        viewRenderer.renderShowSearch(newState.isShowSearch());
      }
      if (!valuesEqual(newState.isShowFilter(), oldState.isShowFilter())) {

        viewRenderer.renderShowFilter(newState.isShowFilter());
      }
      if (!valuesEqual(newState.isShowCategory(), oldState.isShowCategory())) {

        viewRenderer.renderShowCategory(newState.isShowCategory());
      }
      if (!valuesEqual(newState.isShowIconsSearchAndFilter(), oldState.isShowIconsSearchAndFilter())) {

        viewRenderer.renderShowIconsSearchAndFilter(newState.isShowIconsSearchAndFilter());
      }
      if (!valuesEqual(newState.isShowListShops(), oldState.isShowListShops())) {

        viewRenderer.renderShowListShops(newState.isShowListShops());
      }
      // Either input changing re-renders both. For example, if only the all-category value
      // changes, renderCategoryInFilter still receives the unchanged category in filter next to
      // the new all-category value.
      if (!valuesEqual(newState.getCategoryInFilter(), oldState.getCategoryInFilter())
          || !valuesEqual(newState.getAllCategory(), oldState.getAllCategory())) {
        viewRenderer.renderCategoryInFilter(newState.getCategoryInFilter(), newState.getAllCategory());
      }
      if (!valuesEqual(newState.getRefreshShopsNumber(), oldState.getRefreshShopsNumber())) {

        viewRenderer.renderRefreshShopsNumber(newState.getRefreshShopsNumber());
      }
      if (!valuesEqual(newState.getRefreshShopsNumberState(), oldState.getRefreshShopsNumberState())) {

        viewRenderer.renderRefreshShopsNumberState(newState.getRefreshShopsNumberState());
      }
      if (!valuesEqual(newState.getSelectedShop(), oldState.getSelectedShop())) {

        viewRenderer.renderSelectedShop(newState.getSelectedShop());
      }
      if (!valuesEqual(newState.getShopFilter(), oldState.getShopFilter())) {

        viewRenderer.renderShopFilter(newState.getShopFilter());
      }
      if (!valuesEqual(newState.getFilterIsChecked(), oldState.getFilterIsChecked())) {

        viewRenderer.renderFilterChecked(newState.getFilterIsChecked());
      }
      if (!valuesEqual(newState.getNotAppliedShopsFilter(), oldState.getNotAppliedShopsFilter())) {

        viewRenderer.renderNotAppliedShopsFilter(newState.getNotAppliedShopsFilter());
      }
      if (!valuesEqual(newState.getShopWithPromoCount(), oldState.getShopWithPromoCount())) {

        viewRenderer.renderShopWithPromoCount(newState.getShopWithPromoCount());
      }
      // Like the filter-changed flag, this one is compared with != rather than through
      // valuesEqual.
      if (newState.getSwitplanetIsChecked() != oldState.getSwitplanetIsChecked()) {
        viewRenderer.renderSwitplanetChecked(newState.getSwitplanetIsChecked());
      }
    }
  }

  /**
   * Null-safe equality shared by most checks: two nulls are equal, and null against a value is
   * unequal. Otherwise the first value's equals decides.
   */
  public static final boolean valuesEqual(Object val1, Object val2) {
    if (val1 == null) return (val2 == null);
    return val1.equals(val2);
  }
}
