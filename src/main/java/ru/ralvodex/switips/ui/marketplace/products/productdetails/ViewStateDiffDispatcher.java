/*
 * Feeds ProductDetailsScreen's view state to its renderer, comparing each field with the previous
 * state by equals. Product details, the chosen offer and the favorite change state are sent only
 * while non-null, so once one turns null the screen keeps showing its last value. The favorite
 * change is the one field sent when null, so renderChangeFavorite must accept null. Calls run in a
 * fixed order: details, offer, favorite state, favorite.
 */
package ru.ralvodex.switips.ui.marketplace.products.productdetails;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Sends ProductDetailsScreen state to the renderer. The first state renders all fields; later states render only the fields that changed. Renderers that take a non-null value are skipped while the field is null.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<ProductDetailsScreen.ViewState> {

  public ViewStateDiffDispatcher(ProductDetailsScreen.ViewRenderer  renderer) {
    this.renderer = renderer;
  }

  public final ProductDetailsScreen.ViewRenderer  renderer;

  @Override
  public void dispatch(ProductDetailsScreen.ViewState newState, ProductDetailsScreen.ViewState previousState) {
    if (previousState == null) {
       if (newState.getProductDetails() != null) renderer.renderProductDetails(newState.getProductDetails());
       if (newState.getChoiceOffer() != null) renderer.renderChoiceOffer(newState.getChoiceOffer());
       if (newState.getChangeFavoriteState() != null) renderer.renderChangeFavoriteState(newState.getChangeFavoriteState());
       // On the first state this is sent whatever its value, null included.
       renderer.renderChangeFavorite(newState.getChangeFavorite());

    } else {
      if (newState.getProductDetails() != null && !newState.getProductDetails().equals(previousState.getProductDetails())) {
         renderer.renderProductDetails(newState.getProductDetails());
      }
      if (newState.getChoiceOffer() != null && !newState.getChoiceOffer().equals(previousState.getChoiceOffer())) {
         renderer.renderChoiceOffer(newState.getChoiceOffer());
      }
      if (newState.getChangeFavoriteState() != null && !newState.getChangeFavoriteState().equals(previousState.getChangeFavoriteState())) {
         renderer.renderChangeFavoriteState(newState.getChangeFavoriteState());
      }
      // Null-aware comparison: null after a value renders null, and null after null renders
      // nothing.
      if (newState.getChangeFavorite() == null ? previousState.getChangeFavorite() != null : !newState.getChangeFavorite().equals(previousState.getChangeFavorite())) {
         renderer.renderChangeFavorite(newState.getChangeFavorite());
      }
    }
  }
}
