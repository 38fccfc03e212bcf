/*
 * Compares a new product details view state with the previous one and calls the renderer only for
 * the fields that changed. With no previous state, both the product details and the chosen offer
 * are shown. Otherwise each field is compared with null-aware equality and redrawn only when it
 * differs.
 */
package ru.ralvodex.switips.ui.marketplace.ProductDetail.productdetails;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

import ru.ralvodex.switips.domain.entities.market.Offer;
import ru.ralvodex.switips.domain.entities.market.ProductDetails;

public final class ViewStateDiffDispatcher implements DiffDispatcher<ProductDetailsScreen.ViewState> {

    public final ProductDetailsScreen.ViewRenderer renderer;

    public ViewStateDiffDispatcher(ProductDetailsScreen.ViewRenderer renderer) {
        this.renderer = renderer;
    }

    public final void dispatchDiff(ProductDetailsScreen.ViewState newState, ProductDetailsScreen.ViewState previousState) {
        if (previousState == null) {
            // No previous state: render everything
            renderer.showProductDetails(newState.productDetails);
            renderer.showOffer(newState.choiceOffer);
        } else {
            final ProductDetails newProductDetails = newState.productDetails;
            final ProductDetails previousProductDetails = previousState.productDetails;
            // Changed when exactly one side is null, or both are non-null and not equal; two nulls
            // count as unchanged, so nothing is redrawn.
            if (newProductDetails == null? previousProductDetails != null : !newProductDetails.equals(previousProductDetails)) {
                renderer.showProductDetails(newState.productDetails);
            }
            final Offer newOffer = newState.choiceOffer;
            final Offer previousOffer = previousState.choiceOffer;
            // Same null-aware test as above, so the offer is redrawn independently of the product
            // details.
            if (newOffer == null? previousOffer != null : !newOffer.equals(previousOffer)) {
                renderer.showOffer(newState.choiceOffer);
            }
        }
    }
}
