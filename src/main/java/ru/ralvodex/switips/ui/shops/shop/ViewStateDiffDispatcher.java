/*
 * Updates a single-shop screen from its ViewState, sending the renderer just the sections that
 * changed since the previous state, or all five sections on the first dispatch. The shop and its
 * open page are drawn by one call, so a change to either redraws that page with both values. The
 * open page and the bottom panel data are compared with their own equals; the other fields go
 * through the null-tolerant areEqual.
 */
package ru.ralvodex.switips.ui.shops.shop;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<ShopScreen.ViewState> {

    public final ShopScreen.ViewRenderer renderer;

    public ViewStateDiffDispatcher(ShopScreen.ViewRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void dispatch(ShopScreen.ViewState state, ShopScreen.ViewState prevState) {
        if (prevState == null) {
            renderer.renderShopState(state.getShopState());
            renderer.renderShopPage(state.getShop(), state.getOpenPage());
            renderer.renderChangeFavorite(state.getChangeFavorite());
            renderer.renderChangeFavoriteState(state.getChangeFavoriteState());
            renderer.renderBottomPanel(state.getBottomPanelData());
            return;
        }
        if (!areEqual(state.getShopState(), prevState.getShopState())) {
            renderer.renderShopState(state.getShopState());
        }
        // The shop side accepts null through areEqual, but the open page is compared with equals
        // on the current value, so getOpenPage must be non-null once a previous state exists.
        if (!areEqual(state.getShop(), prevState.getShop()) || !state.getOpenPage().equals(prevState.getOpenPage())) {
            renderer.renderShopPage(state.getShop(), state.getOpenPage());
        }
        if (!areEqual(state.getChangeFavorite(), prevState.getChangeFavorite())) {
            renderer.renderChangeFavorite(state.getChangeFavorite());
        }
        if (!areEqual(state.getChangeFavoriteState(), prevState.getChangeFavoriteState())) {
            renderer.renderChangeFavoriteState(state.getChangeFavoriteState());
        }
        // Uses the same direct equals call, so the bottom panel data must be non-null on every
        // dispatch after the first.
        if (!state.getBottomPanelData().equals(prevState.getBottomPanelData())) {
            renderer.renderBottomPanel(state.getBottomPanelData());
        }
    }

    /**
     * Null-safe equality used for every field except the open page and the bottom panel data.
     */
    public static final boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
