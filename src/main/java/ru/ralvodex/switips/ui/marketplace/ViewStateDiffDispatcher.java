/*
 * Feeds ProductCategoriesScreen's view state to its renderer. Both fields, the categories and
 * their load state, reach the renderer even when null, so both renderer methods must accept null.
 * The first state sends both, categories first.
 */
package ru.ralvodex.switips.ui.marketplace;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Sends ProductCategoriesScreen state to the renderer. The first state renders all fields; later states render only the fields that changed.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<ProductCategoriesScreen.ViewState> {

  public ViewStateDiffDispatcher(ProductCategoriesScreen.ViewRenderer  renderer) {
    this.renderer = renderer;
  }

  public final ProductCategoriesScreen.ViewRenderer  renderer;

  @Override
  public void dispatch(ProductCategoriesScreen.ViewState newState, ProductCategoriesScreen.ViewState previousState) {
    if (previousState == null) {
       renderer.showCategories(newState.getProductCategories());
       renderer.showLceState(newState.getProductCategoriesState());

    } else {
      // Null-aware comparison: a list after null, null after a list, or an unequal list
      // re-renders; null after null or an equal list renders nothing.
      if (newState.getProductCategories() == null ? previousState.getProductCategories() != null : !newState.getProductCategories().equals(previousState.getProductCategories())) {
         renderer.showCategories(newState.getProductCategories());
      }
      if (newState.getProductCategoriesState() == null ? previousState.getProductCategoriesState() != null : !newState.getProductCategoriesState().equals(previousState.getProductCategoriesState())) {
         renderer.showLceState(newState.getProductCategoriesState());
      }
    }
  }
}
