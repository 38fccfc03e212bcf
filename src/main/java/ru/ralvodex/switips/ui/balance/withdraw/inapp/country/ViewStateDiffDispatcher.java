/*
 * Pushes changes in the withdraw-country ViewState to the ViewRenderer, with one render call per
 * field. On the first dispatch, when there is no previous state, it renders the countries, the
 * countries state and the filter, in that order. After that it calls only the render methods whose
 * field differs under equalsNullSafe, so an unchanged field causes no redraw.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.country;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<WithdrawCountryScreen.ViewState> {

    public final WithdrawCountryScreen.ViewRenderer viewRenderer;

    public ViewStateDiffDispatcher(WithdrawCountryScreen.ViewRenderer viewRenderer) {
        this.viewRenderer = viewRenderer;
    }

    @Override
    public final void dispatch(
            WithdrawCountryScreen.ViewState newState,
            WithdrawCountryScreen.ViewState previousState
    ) {

        // A null previousState marks the first dispatch, so every field is drawn once to set up
        // the view.
        if (previousState == null) {
            viewRenderer.renderCountries(newState.getCountries());
            viewRenderer.renderCountriesState(newState.getCountriesState());
            viewRenderer.renderFilter(newState.getFilter());
        } else {
            if (!equalsNullSafe(newState.getCountries(), previousState.getCountries())) {
                viewRenderer.renderCountries(newState.getCountries());
            }

            if (!equalsNullSafe(newState.getCountriesState(), previousState.getCountriesState())) {
                viewRenderer.renderCountriesState(newState.getCountriesState());
            }

            if (!equalsNullSafe(newState.getFilter(), previousState.getFilter())) {
                viewRenderer.renderFilter(newState.getFilter());
            }
        }
    }

    /**
     * Null-aware equality: two nulls are equal and null against a value is unequal; otherwise the
     * first object's equals decides, so (null, "a") gives false.
     */
    public static final boolean equalsNullSafe(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
