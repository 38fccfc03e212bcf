/*
 * Pushes stories screen state to its renderer. The first dispatch, with no previous state, shows
 * the time, the stories, the go-to URL and the current stories. Each later dispatch compares these
 * four values with the previous state and shows only the ones that changed.
 */
package ru.ralvodex.switips.ui.stories;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<StoriesScreen.ViewState> {

  public ViewStateDiffDispatcher(StoriesScreen.ViewRenderer  renderer) {
    this.renderer = renderer;
  }

  public final StoriesScreen.ViewRenderer  renderer;

  @Override
  public void dispatch(StoriesScreen.ViewState newState, StoriesScreen.ViewState previousState) {
    if (previousState == null) {
       renderer.showTime(newState.getTime());
       renderer.showStories(newState.getStories());
       renderer.showGotoUrl(newState.getGotoUrl());
       renderer.showCurrentStories(newState.getCurrentStories());

    } else {
      // Time is compared with !=, while the other three values go through the null-safe areEqual.
      if (newState.getTime() != previousState.getTime()) {
         renderer.showTime(newState.getTime());
      }
      if (areEqual(newState.getStories(), previousState.getStories()) == false) {
         renderer.showStories(newState.getStories());
      }
      if (areEqual(newState.getGotoUrl(), previousState.getGotoUrl()) == false) {
         renderer.showGotoUrl(newState.getGotoUrl());
      }
      if (areEqual(newState.getCurrentStories(), previousState.getCurrentStories()) == false) {
         renderer.showCurrentStories(newState.getCurrentStories());
      }
    }
  }

  /**
   * Two nulls count as equal; otherwise the first argument's equals decides, so areEqual(null,
   * list) is false.
   */
  public static final boolean areEqual(Object first, Object second) {
    return first == null ? second == null : first.equals(second);
  }
}
