/*
 * Fills the diff dispatcher role for the switplanet screen state; the renderer passed in is not
 * stored, and dispatch makes no calls for any pair of states.
 */
package ru.ralvodex.switips.ui.shops.switplanet;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<SwitPlanetScreen.ViewState> {

  public ViewStateDiffDispatcher(SwitPlanetScreen.ViewRenderer  renderer) {
  }

  @Override
  public void dispatch(SwitPlanetScreen.ViewState newState, SwitPlanetScreen.ViewState previousState) {
  }
}
