/*
 * Pushes story screen state to its renderer: all four values are shown on the first dispatch, and
 * after that only the ones that differ from the previous state.
 */
package ru.ralvodex.switips.ui.stories.screen;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<StoryScreen.ViewState> {

  public ViewStateDiffDispatcher(StoryScreen.ViewRenderer  renderer) {
    this.renderer = renderer;
  }

  public final StoryScreen.ViewRenderer  renderer;

  @Override
  public void dispatch(StoryScreen.ViewState newState, StoryScreen.ViewState previousState) {
    if (previousState == null) {
       renderer.showTime(newState.getTime());
       renderer.showFinish(newState.getFinish());
       renderer.showPicture(newState.getPicture());
       renderer.showGotoUrl(newState.getGotoUrl());

    } else {
      if (newState.getTime() != previousState.getTime()) {
         renderer.showTime(newState.getTime());
      }
      // Finish and picture, like time, are compared with != rather than equals.
      if (newState.getFinish() != previousState.getFinish()) {
         renderer.showFinish(newState.getFinish());
      }
      if (newState.getPicture() != previousState.getPicture()) {
         renderer.showPicture(newState.getPicture());
      }
      // Null-aware check: a null new URL counts as a change only when the previous one was
      // non-null; otherwise equals decides.
      if (newState.getGotoUrl() == null ? newState.getGotoUrl() != previousState.getGotoUrl() : ! newState.getGotoUrl().equals(previousState.getGotoUrl())) {
         renderer.showGotoUrl(newState.getGotoUrl());
      }
    }
  }
}
