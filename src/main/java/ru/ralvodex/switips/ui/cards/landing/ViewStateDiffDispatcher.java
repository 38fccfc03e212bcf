/*
 * Maps changes in the LandingScreen ViewState onto two renderer actions: showing the order URL and
 * setting the unknown-order-URL value. The first dispatch performs both. Later dispatches perform
 * each only when its field changed.
 */
package ru.ralvodex.switips.ui.cards.landing;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<LandingScreen.ViewState> {

    public final LandingScreen.ViewRenderer viewRenderer;

    public ViewStateDiffDispatcher(LandingScreen.ViewRenderer viewRenderer) {
        this.viewRenderer = viewRenderer;
    }

    @Override
    public final void dispatch(
            LandingScreen.ViewState newState,
            LandingScreen.ViewState previousState
    ) {

        if (previousState == null) {
            viewRenderer.showOrderUrl(newState.getGotoUrl());
            viewRenderer.setOrderUrlUnknown(newState.getUnknownOrderUrl());
        } else {


            // Null-aware check: a URL that becomes null is still passed to showOrderUrl.
            if (newState.getGotoUrl() == null ? previousState.getGotoUrl() != null : !newState.getGotoUrl().equals(previousState.getGotoUrl()) ) {
                viewRenderer.showOrderUrl(newState.getGotoUrl());
            }

            // Compared with != rather than equals, which tests identity for an object reference
            // and the plain value for a primitive.
            if (newState.getUnknownOrderUrl() != previousState.getUnknownOrderUrl()) {
                viewRenderer.setOrderUrlUnknown(newState.getUnknownOrderUrl());
            }

        }
    }
}
