/*
 * Pushes a shop-list screen's ViewState to its ViewRenderer, calling only the render methods whose
 * inputs changed since the previous state. On the first dispatch there is no previous state, so
 * every renderer call runs once and the screen is drawn in full. After that, each field is
 * compared with areEqual and redrawn only when it differs. The count view depends on two fields,
 * so it is redrawn when either the shop count or the city filter changes.
 */
package ru.ralvodex.switips.ui.shops.pages.shoplist;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<ShopListScreen.ViewState> {

    /**
     * Receives every render call; it is set once through the constructor and cannot be reassigned.
     */
    public final ShopListScreen.ViewRenderer renderer;

    public ViewStateDiffDispatcher(ShopListScreen.ViewRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void dispatch(ShopListScreen.ViewState state, ShopListScreen.ViewState prevState) {
        // A null previous state means nothing has been drawn yet, so all eight parts are rendered
        // and the diffing below is skipped.
        if (prevState == null) {
            renderer.showShops(state.getNextPage());
            renderer.showNextPageState(state.getNextPageState());
            renderer.showFavorite(state.getChangeFavorite());
            renderer.showFavoriteState(state.getChangeFavoriteState());
            renderer.showFilter(state.getShopsFilter());
            renderer.showError(state.getError());
            renderer.setRefreshing(state.getRefresh());
            renderer.showCount(state.getShopsCount(), state.getCityFilter());
            return;
        }
        if (!areEqual(state.getNextPage(), prevState.getNextPage())) {
            renderer.showShops(state.getNextPage());
        }
        if (!areEqual(state.getNextPageState(), prevState.getNextPageState())) {
            renderer.showNextPageState(state.getNextPageState());
        }
        if (!areEqual(state.getChangeFavorite(), prevState.getChangeFavorite())) {
            renderer.showFavorite(state.getChangeFavorite());
        }
        if (!areEqual(state.getChangeFavoriteState(), prevState.getChangeFavoriteState())) {
            renderer.showFavoriteState(state.getChangeFavoriteState());
        }
        if (!areEqual(state.getShopsFilter(), prevState.getShopsFilter())) {
            renderer.showFilter(state.getShopsFilter());
        }
        if (!areEqual(state.getError(), prevState.getError())) {
            renderer.showError(state.getError());
        }
        if (!areEqual(state.getRefresh(), prevState.getRefresh())) {
            renderer.setRefreshing(state.getRefresh());
        }
        // showCount takes both values, so a change in either one redraws it with both; for
        // example, count 10 to 12 with the same city still re-renders the city.
        if (!areEqual(state.getShopsCount(), prevState.getShopsCount()) || !areEqual(state.getCityFilter(), prevState.getCityFilter())) {
            renderer.showCount(state.getShopsCount(), state.getCityFilter());
        }

    }

    /**
     * Null-tolerant equality: two nulls are equal, a null and a non-null differ, and otherwise the
     * first argument's equals decides.
     */
    public static final boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
