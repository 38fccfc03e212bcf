/*
 * Forwards category data from the CategoriesScreen ViewState to the ViewRenderer. The categories
 * and the two selected ids go through one call, so a change in any of the three redraws all of
 * them together. The categories state has its own call. The first dispatch, without a previous
 * state, makes both calls.
 */
package ru.ralvodex.switips.ui.categories;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<CategoriesScreen.ViewState> {

    public final CategoriesScreen.ViewRenderer viewRenderer;

    public ViewStateDiffDispatcher(CategoriesScreen.ViewRenderer viewRenderer) {
        this.viewRenderer = viewRenderer;
    }

    @Override
    public final void dispatch(
            CategoriesScreen.ViewState newState,
            CategoriesScreen.ViewState previousState
    ) {

        if (previousState == null) {
            viewRenderer.renderCategories(newState.getCategories(), newState.getCategorySelectedId(), newState.getSubcategorySelectedId());
            viewRenderer.renderCategoriesState(newState.getCategoriesState());
        } else {

            // Calls equals on the new state's values directly, so the categories, both selected
            // ids and the categories state below are expected to be non-null once a previous state
            // exists.
            if (!newState.getCategories().equals(previousState.getCategories()) ||
                    !newState.getCategorySelectedId().equals(previousState.getCategorySelectedId())
                    || !newState.getSubcategorySelectedId().equals(previousState.getSubcategorySelectedId())) {
                viewRenderer.renderCategories(newState.getCategories(), newState.getCategorySelectedId(), newState.getSubcategorySelectedId());
            }

            if (!newState.getCategoriesState().equals(previousState.getCategoriesState())) {
                viewRenderer.renderCategoriesState(newState.getCategoriesState());
            }

        }
    }
}
