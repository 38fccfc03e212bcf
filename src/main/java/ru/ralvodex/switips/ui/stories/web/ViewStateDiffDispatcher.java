package ru.ralvodex.switips.ui.stories.web;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Sends WebStoryScreen state to the renderer. The state has no fields, so nothing is rendered.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<WebStoryScreen.ViewState> {

  public ViewStateDiffDispatcher(WebStoryScreen.ViewRenderer  renderer) {
    this.renderer = renderer;
  }

  public final WebStoryScreen.ViewRenderer  renderer;

  @Override
  public void dispatch(WebStoryScreen.ViewState newState, WebStoryScreen.ViewState previousState) {
  }
}
