/*
 * Keeps a search screen in step with its ViewState. On the first dispatch it renders the partner
 * page, that page's state and the query text. Later dispatches compare each value with the
 * previous state through areEqual and re-render only those that changed. Each of the three values
 * maps to exactly one renderer call.
 */
package ru.ralvodex.switips.ui.shops.search;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<SearchScreen.ViewState> {

    public final SearchScreen.ViewRenderer renderer;

    public ViewStateDiffDispatcher(SearchScreen.ViewRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void dispatch(SearchScreen.ViewState state, SearchScreen.ViewState prevState) {
        if (prevState == null) {
            renderer.renderPartners(state.getNextPage());
            renderer.renderState(state.getNextPageState());
            renderer.renderQuery(state.getName());
            return;
        }
        if (!areEqual(state.getNextPage(), prevState.getNextPage())) {
            renderer.renderPartners(state.getNextPage());
        }
        if (!areEqual(state.getNextPageState(), prevState.getNextPageState())) {
            renderer.renderState(state.getNextPageState());
        }
        // An equal name, including null followed by null, triggers no renderQuery call.
        if (!areEqual(state.getName(), prevState.getName())) {
            renderer.renderQuery(state.getName());
        }
    }

    /**
     * Two nulls count as equal; otherwise the first argument's equals decides, and a null first
     * with a non-null second is unequal.
     */
    public static final boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
