/*
 * Turns each new ProductsScreen.ViewState into calls on one ViewRenderer, fixed at construction.
 * dispatch receives the new state and the one before it. With no previous state, it calls all nine
 * render methods and passes nulls through. Otherwise it compares field by field and calls the
 * render method of only the fields that differ. The renderer sees transitions only, so a field
 * that keeps the same value across many states is rendered once.
 */
package ru.ralvodex.switips.ui.marketplace.products;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Sends ProductsScreen state to the renderer. The first state renders all fields; later states render only the fields that changed.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<ProductsScreen.ViewState> {

  public ViewStateDiffDispatcher(ProductsScreen.ViewRenderer  renderer) {
    this.renderer = renderer;
  }

  public final ProductsScreen.ViewRenderer  renderer;

  @Override
  public void dispatch(ProductsScreen.ViewState newState, ProductsScreen.ViewState previousState) {
    // A null previous state means the first dispatch, so every field is shown.
    if (previousState == null) {
       // This is the order the renderer sees on the first state: the load states first, then the
       // products and their count, then the two sheets, the favorite change and its state, and the
       // filter last.
       renderer.renderProductsState(newState.getProductsState());
       renderer.renderProductsCountState(newState.getProductsCountState());
       renderer.renderProducts(newState.getProducts());
       renderer.renderCountProducts(newState.getCountProducts());
       renderer.renderSortSheet(newState.getShowBottomSheetSort());
       renderer.renderFilterSheet(newState.getShowBottomSheetFilter());
       renderer.renderChangeFavorite(newState.getChangeFavorite());
       renderer.renderFavoriteState(newState.getChangeFavoriteState());
       renderer.renderFilter(newState.getFilter());

    } else {
      // This is a null-safe inequality test. Null then null renders nothing, a value then null
      // calls the renderer with null, and two values render only when equals returns false.
      if (newState.getProductsState() == null ? previousState.getProductsState() != null : !newState.getProductsState().equals(previousState.getProductsState())) {
         renderer.renderProductsState(newState.getProductsState());
      }
      if (newState.getProductsCountState() == null ? previousState.getProductsCountState() != null : !newState.getProductsCountState().equals(previousState.getProductsCountState())) {
         renderer.renderProductsCountState(newState.getProductsCountState());
      }
      if (newState.getProducts() == null ? previousState.getProducts() != null : !newState.getProducts().equals(previousState.getProducts())) {
         renderer.renderProducts(newState.getProducts());
      }
      if (newState.getCountProducts() == null ? previousState.getCountProducts() != null : !newState.getCountProducts().equals(previousState.getCountProducts())) {
         renderer.renderCountProducts(newState.getCountProducts());
      }
      // A sheet flag that stays true across several states calls renderSortSheet only once, and
      // the renderer is not called again until the value changes.
      if (newState.getShowBottomSheetSort() == null ? previousState.getShowBottomSheetSort() != null : !newState.getShowBottomSheetSort().equals(previousState.getShowBottomSheetSort())) {
         renderer.renderSortSheet(newState.getShowBottomSheetSort());
      }
      if (newState.getShowBottomSheetFilter() == null ? previousState.getShowBottomSheetFilter() != null : !newState.getShowBottomSheetFilter().equals(previousState.getShowBottomSheetFilter())) {
         renderer.renderFilterSheet(newState.getShowBottomSheetFilter());
      }
      if (newState.getChangeFavorite() == null ? previousState.getChangeFavorite() != null : !newState.getChangeFavorite().equals(previousState.getChangeFavorite())) {
         renderer.renderChangeFavorite(newState.getChangeFavorite());
      }
      if (newState.getChangeFavoriteState() == null ? previousState.getChangeFavoriteState() != null : !newState.getChangeFavoriteState().equals(previousState.getChangeFavoriteState())) {
         renderer.renderFavoriteState(newState.getChangeFavoriteState());
      }
      if (newState.getFilter() == null ? previousState.getFilter() != null : !newState.getFilter().equals(previousState.getFilter())) {
         renderer.renderFilter(newState.getFilter());
      }
    }
  }
}
