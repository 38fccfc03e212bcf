/*
 * Diffs consecutive HubListScreen states so the renderer redraws only what changed. Countries,
 * their load state, the next page and its state are checked for null before rendering, while
 * update data and the bottom-sheet flag are compared null-safely.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Sends HubListScreen state to the renderer. The first state renders all fields; later states render only the fields that changed. Renderers that take a non-null value are skipped while the field is null.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<HubListScreen.ViewState> {

  public ViewStateDiffDispatcher(HubListScreen.ViewRenderer  renderer) {
    this.renderer = renderer;
  }

  /**
   * Held for the dispatcher's lifetime; every render call goes to this one renderer.
   */
  public final HubListScreen.ViewRenderer  renderer;

  @Override
  public void dispatch(HubListScreen.ViewState newState, HubListScreen.ViewState previousState) {
    // A null previous state means the first dispatch, so every field is shown.
    if (previousState == null) {
       if (newState.getCountries() != null) renderer.renderCountries(newState.getCountries());
       if (newState.getCountriesState() != null) renderer.renderCountriesState(newState.getCountriesState());
       if (newState.getNextPage() != null) renderer.renderHubs(newState.getNextPage());
       if (newState.getNextPageState() != null) renderer.renderNextPageState(newState.getNextPageState());
       // Unlike the fields above, these two are passed on the first dispatch even when null, so
       // their renderers must accept null.
       renderer.renderUpdateData(newState.getUpdateData());
       renderer.renderBottomSheet(newState.getShowBottomSheet());

    } else {
      // equals compares against the previous value. A field that turns null is never forwarded, so
      // the view keeps showing its last non-null value.
      if (newState.getCountries() != null && !newState.getCountries().equals(previousState.getCountries())) {
         renderer.renderCountries(newState.getCountries());
      }
      if (newState.getCountriesState() != null && !newState.getCountriesState().equals(previousState.getCountriesState())) {
         renderer.renderCountriesState(newState.getCountriesState());
      }
      if (newState.getNextPage() != null && !newState.getNextPage().equals(previousState.getNextPage())) {
         renderer.renderHubs(newState.getNextPage());
      }
      if (newState.getNextPageState() != null && !newState.getNextPageState().equals(previousState.getNextPageState())) {
         renderer.renderNextPageState(newState.getNextPageState());
      }
      // This is a null-aware change check: showBottomSheet going from true to null renders null,
      // null to null renders nothing, and a value equal to the previous one is skipped.
      if (newState.getUpdateData() == null ? previousState.getUpdateData() != null : !newState.getUpdateData().equals(previousState.getUpdateData())) {
         renderer.renderUpdateData(newState.getUpdateData());
      }
      if (newState.getShowBottomSheet() == null ? previousState.getShowBottomSheet() != null : !newState.getShowBottomSheet().equals(previousState.getShowBottomSheet())) {
         renderer.renderBottomSheet(newState.getShowBottomSheet());
      }
    }
  }
}
