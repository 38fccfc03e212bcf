/*
 * Renders ProfileCityScreen state through its ViewRenderer. The cities, the load state and the
 * filter are each passed on only when they differ from the previous state, and all three are
 * rendered on the first dispatch.
 */
package ru.ralvodex.switips.ui.profile.profiledata.city;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<ProfileCityScreen.ViewState> {

    public final ProfileCityScreen.ViewRenderer viewRenderer;

    public ViewStateDiffDispatcher(ProfileCityScreen.ViewRenderer viewRenderer) {
        this.viewRenderer = viewRenderer;
    }

    // Renders everything when there is no previous state, otherwise only what changed.
    @Override
    public final void dispatch(ProfileCityScreen.ViewState newState, ProfileCityScreen.ViewState previousState) {
        if (previousState == null) {
            viewRenderer.renderCities(newState.getCities());
            viewRenderer.renderLoadState(newState.getLoadCityState());
            viewRenderer.renderFilter(newState.getFilter());
            return;
        }

        // valuesEqual uses the cities value's own equals rather than identity, so a newly built
        // but equal value counts as unchanged and is not re-rendered.
        if (!valuesEqual(newState.getCities(), previousState.getCities()))
            viewRenderer.renderCities(newState.getCities());

        if (!valuesEqual(newState.getLoadCityState(), previousState.getLoadCityState()))
            viewRenderer.renderLoadState(newState.getLoadCityState());

        if (!valuesEqual(newState.getFilter(), previousState.getFilter()))
            viewRenderer.renderFilter(newState.getFilter());
    }

    /**
     * Null-tolerant equality: two nulls give true, a null a with a non-null b gives false, and
     * otherwise the result is a.equals(b).
     */
    public static final boolean valuesEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
