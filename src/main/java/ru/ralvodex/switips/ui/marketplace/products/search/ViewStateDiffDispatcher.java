/*
 * Feeds ProductsSearchScreen's view state to its renderer, comparing each field with the previous
 * state by equals. Search state, found products, favorite change state and favorite change are
 * sent only while non-null, so once one turns null the screen keeps its last value. The search
 * field alone is sent even when null, so renderSearch must accept null. Calls run in a fixed
 * order: search state, products, search, favorite state, favorite.
 */
package ru.ralvodex.switips.ui.marketplace.products.search;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Sends ProductsSearchScreen state to the renderer. The first state renders all fields; later states render only the fields that changed. Renderers that take a non-null value are skipped while the field is null.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<ProductsSearchScreen.ViewState> {

  public ViewStateDiffDispatcher(ProductsSearchScreen.ViewRenderer  renderer) {
    this.renderer = renderer;
  }

  public final ProductsSearchScreen.ViewRenderer  renderer;

  @Override
  public void dispatch(ProductsSearchScreen.ViewState newState, ProductsSearchScreen.ViewState previousState) {
    // First dispatch: every non-null field goes out, and the search field goes out whatever it
    // holds.
    if (previousState == null) {
       if (newState.getProductsSearchState() != null) renderer.renderProductsSearchState(newState.getProductsSearchState());
       if (newState.getProductsSearch() != null) renderer.renderProducts(newState.getProductsSearch());
       renderer.renderSearch(newState.getSearch());
       if (newState.getChangeFavoriteState() != null) renderer.renderChangeFavoriteState(newState.getChangeFavoriteState());
       if (newState.getChangeFavorite() != null) renderer.renderChangeFavorite(newState.getChangeFavorite());

    } else {
      if (newState.getProductsSearchState() != null && !newState.getProductsSearchState().equals(previousState.getProductsSearchState())) {
         renderer.renderProductsSearchState(newState.getProductsSearchState());
      }
      if (newState.getProductsSearch() != null && !newState.getProductsSearch().equals(previousState.getProductsSearch())) {
         renderer.renderProducts(newState.getProductsSearch());
      }
      // Null-aware comparison: a cleared search (null after a value) renders null, and null after
      // null renders nothing.
      if (newState.getSearch() == null ? previousState.getSearch() != null : !newState.getSearch().equals(previousState.getSearch())) {
         renderer.renderSearch(newState.getSearch());
      }
      if (newState.getChangeFavoriteState() != null && !newState.getChangeFavoriteState().equals(previousState.getChangeFavoriteState())) {
         renderer.renderChangeFavoriteState(newState.getChangeFavoriteState());
      }
      // A favorite change equal to the previous one is not sent again, so the same change arriving
      // twice in a row renders once.
      if (newState.getChangeFavorite() != null && !newState.getChangeFavorite().equals(previousState.getChangeFavorite())) {
         renderer.renderChangeFavorite(newState.getChangeFavorite());
      }
    }
  }
}
