/*
 * Renders ProfileCountryScreen state through its ViewRenderer. showCountries, showCountriesState
 * and showFilter are called only for values that changed since the previous state, and all three
 * are called when there is no previous state.
 */
package ru.ralvodex.switips.ui.profile.profiledata.country;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<ProfileCountryScreen.ViewState> {

    public final ProfileCountryScreen.ViewRenderer viewRenderer;

    public ViewStateDiffDispatcher(ProfileCountryScreen.ViewRenderer viewRenderer) {
        this.viewRenderer = viewRenderer;
    }

    // Renders everything when there is no previous state, otherwise only what changed.
    @Override
    public final void dispatch(ProfileCountryScreen.ViewState newState, ProfileCountryScreen.ViewState previousState) {
        if (previousState == null) {
            viewRenderer.showCountries(newState.getCountries());
            viewRenderer.showCountriesState(newState.getCountriesState());
            viewRenderer.showFilter(newState.getFilter());
            return;
        }

        // The comparison uses the countries value's equals rather than identity, so a freshly
        // built but equal value skips showCountries.
        if (!valuesEqual(newState.getCountries(), previousState.getCountries()))
            viewRenderer.showCountries(newState.getCountries());

        if (!valuesEqual(newState.getCountriesState(), previousState.getCountriesState()))
            viewRenderer.showCountriesState(newState.getCountriesState());

        if (!valuesEqual(newState.getFilter(), previousState.getFilter()))
            viewRenderer.showFilter(newState.getFilter());
    }

    /**
     * Returns true when both arguments are null, false when only a is null, and a.equals(b)
     * otherwise.
     */
    public static final boolean valuesEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
