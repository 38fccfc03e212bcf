/*
 * Turns each ProductsFavoriteScreen.ViewState into calls on its ViewRenderer. With no previous
 * state, all four render methods run, nulls included. The products come before their load state,
 * and the favorite change comes before its state. After that, each field is compared with the
 * previous one, and only the differing fields reach the renderer.
 */
package ru.ralvodex.switips.ui.marketplace.products.favorite;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Sends ProductsFavoriteScreen state to the renderer. The first state renders all fields; later states render only the fields that changed.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<ProductsFavoriteScreen.ViewState> {

  /**
   * The renderer stays the same for the dispatcher's lifetime, and every dispatch call writes to
   * it.
   */
  public ViewStateDiffDispatcher(ProductsFavoriteScreen.ViewRenderer  renderer) {
    this.renderer = renderer;
  }

  public final ProductsFavoriteScreen.ViewRenderer  renderer;

  @Override
  public void dispatch(ProductsFavoriteScreen.ViewState newState, ProductsFavoriteScreen.ViewState previousState) {
    // A null previous state means the first dispatch, so every field is shown.
    if (previousState == null) {
       renderer.renderProducts(newState.getProducts());
       renderer.renderProductsState(newState.getProductsState());
       renderer.renderChangeFavorite(newState.getChangeFavorite());
       renderer.renderFavoriteState(newState.getChangeFavoriteState());

    } else {
      // Each field uses the same null-safe test. Both null counts as unchanged, null against a
      // value counts as a change, and two values differ only when equals returns false.
      if (newState.getProducts() == null ? previousState.getProducts() != null : !newState.getProducts().equals(previousState.getProducts())) {
         renderer.renderProducts(newState.getProducts());
      }
      if (newState.getProductsState() == null ? previousState.getProductsState() != null : !newState.getProductsState().equals(previousState.getProductsState())) {
         renderer.renderProductsState(newState.getProductsState());
      }
      if (newState.getChangeFavorite() == null ? previousState.getChangeFavorite() != null : !newState.getChangeFavorite().equals(previousState.getChangeFavorite())) {
         renderer.renderChangeFavorite(newState.getChangeFavorite());
      }
      if (newState.getChangeFavoriteState() == null ? previousState.getChangeFavoriteState() != null : !newState.getChangeFavoriteState().equals(previousState.getChangeFavoriteState())) {
         renderer.renderFavoriteState(newState.getChangeFavoriteState());
      }
    }
  }
}
