/*
 * Renders a country selection screen: the country list, its loading state and the selection state.
 * The first dispatch renders all three. Later dispatches render only those that changed.
 */
package ru.ralvodex.switips.ui.shops.country;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<CountrySelectScreen.ViewState> {

  public final CountrySelectScreen.ViewRenderer viewRenderer;

  public ViewStateDiffDispatcher(CountrySelectScreen.ViewRenderer renderer) {
    this.viewRenderer = renderer;
  }

  @Override public final void dispatch(CountrySelectScreen.ViewState newState, CountrySelectScreen.ViewState oldState) {
    if (oldState == null) {
        viewRenderer.renderCountries(newState.getCountries());
        viewRenderer.renderCountriesState(newState.getCountriesState());
        viewRenderer.renderCountrySelectState(newState.getCountrySelectState());
    } else {
      // These checks call equals on the new value directly instead of using a null-safe helper. So
      // once an old state exists, each of the three new values must be non-null or a
      // NullPointerException is thrown.
      if (!newState.getCountries().equals(oldState.getCountries())) {
        viewRenderer.renderCountries(newState.getCountries());
      }
      if (!newState.getCountriesState().equals(oldState.getCountriesState())) {
        viewRenderer.renderCountriesState(newState.getCountriesState());
      }
      if (!newState.getCountrySelectState().equals(oldState.getCountrySelectState())) {
        viewRenderer.renderCountrySelectState(newState.getCountrySelectState());
      }
    }
  }
}
