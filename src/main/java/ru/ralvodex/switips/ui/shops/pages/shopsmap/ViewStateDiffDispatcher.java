/*
 * Draws a shops-map screen from its ViewState, forwarding to the ViewRenderer only the pieces that
 * changed since the previous state. With no previous state, all six render calls run. Afterwards,
 * each field is compared with the previous one, and the matching render method runs only on a
 * difference. Paired values (shop count with city filter, latitude with longitude) are re-rendered
 * together when either member of the pair changes.
 */
package ru.ralvodex.switips.ui.shops.pages.shopsmap;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<ShopsMapScreen.ViewState> {

    public final ShopsMapScreen.ViewRenderer renderer;

    public ViewStateDiffDispatcher(ShopsMapScreen.ViewRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void dispatch(ShopsMapScreen.ViewState state, ShopsMapScreen.ViewState prevState) {
        if (prevState == null) {
            renderer.renderSelectedShop(state.getShop());
            renderer.renderShopsState(state.getShopsState());
            renderer.renderShopsFilter(state.getShopsFilter());
            renderer.renderEmptyShops(state.getEmptyShops());
            renderer.renderShopsCountAndCity(state.getShopsCount(), state.getCityFilter());
            renderer.renderFilterLocation(state.getFilterLat(), state.getFilterLng());
            return;
        }
        if (!areEqual(state.getShop(), prevState.getShop())) {
            renderer.renderSelectedShop(state.getShop());
        }
        if (!areEqual(state.getShopsState(), prevState.getShopsState())) {
            renderer.renderShopsState(state.getShopsState());
        }
        if (!areEqual(state.getShopsFilter(), prevState.getShopsFilter())) {
            renderer.renderShopsFilter(state.getShopsFilter());
        }
        // This field is compared with equals on the current value instead of areEqual, so
        // getEmptyShops must return non-null once a previous state exists.
        if (!state.getEmptyShops().equals(prevState.getEmptyShops())) {
            renderer.renderEmptyShops(state.getEmptyShops());
        }
        if (!areEqual(state.getShopsCount(), prevState.getShopsCount()) || !areEqual(state.getCityFilter(), prevState.getCityFilter())) {
            renderer.renderShopsCountAndCity(state.getShopsCount(), state.getCityFilter());
        }
        // Latitude and longitude reach the renderer as one location, so moving only the latitude
        // still re-renders both.
        if (!areEqual(state.getFilterLat(), prevState.getFilterLat()) || !areEqual(state.getFilterLng(), prevState.getFilterLng())) {
            renderer.renderFilterLocation(state.getFilterLat(), state.getFilterLng());
        }
    }

    /**
     * Returns true when both are null or when first.equals(second); a null first argument never
     * reaches equals.
     */
    public static final boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
