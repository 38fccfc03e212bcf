/*
 * Shows a shop-on-map screen from its ViewState. It calls showShops and showError on the first
 * dispatch, and afterwards only for whichever of the two values changed, compared null-safely with
 * Objects.equals. An error that stays equal between states is not shown again.
 */
package ru.ralvodex.switips.ui.shops.shop.contacts.map;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

import java.util.Objects;

public final class ViewStateDiffDispatcher implements DiffDispatcher<ShopOnMapScreen.ViewState> {

    public final ShopOnMapScreen.ViewRenderer renderer;

    public ViewStateDiffDispatcher(ShopOnMapScreen.ViewRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void dispatch(ShopOnMapScreen.ViewState state, ShopOnMapScreen.ViewState prevState) {
        if (prevState == null) {
            renderer.showShops(state.getShops());
            renderer.showError(state.getError());
            return;
        }
        if (!Objects.equals(state.getShops(), prevState.getShops())) {
            renderer.showShops(state.getShops());
        }
        if (!Objects.equals(state.getError(), prevState.getError())) {
            renderer.showError(state.getError());
        }
    }
}
