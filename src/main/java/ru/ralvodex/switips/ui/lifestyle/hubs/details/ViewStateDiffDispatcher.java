/*
 * Feeds HubDetailsScreen's view state to its renderer, comparing each field of the new state with
 * the previous one by equals, so an equal but distinct value is not sent again. Mentors, posts and
 * their two page states are rendered only while non-null, so once one of them turns null the
 * screen keeps its last value. Update data is the one field rendered even when null. Calls keep
 * one order: mentors, posts, posts state, mentors state, update data.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs.details;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Sends HubDetailsScreen state to the renderer. The first state renders all fields; later states render only the fields that changed. Renderers that take a non-null value are skipped while the field is null.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<HubDetailsScreen.ViewState> {

  public ViewStateDiffDispatcher(HubDetailsScreen.ViewRenderer  renderer) {
    this.renderer = renderer;
  }

  public final HubDetailsScreen.ViewRenderer  renderer;

  @Override
  public void dispatch(HubDetailsScreen.ViewState newState, HubDetailsScreen.ViewState previousState) {
    // A null previous state marks the first dispatch: every non-null field goes to the renderer,
    // and update data goes as it is, even null.
    if (previousState == null) {
       if (newState.getNextPageMentors() != null) renderer.showMentors(newState.getNextPageMentors());
       if (newState.getNextPagePosts() != null) renderer.showPosts(newState.getNextPagePosts());
       if (newState.getNextPagePostsState() != null) renderer.renderPostsState(newState.getNextPagePostsState());
       if (newState.getNextPageMentorsState() != null) renderer.renderMentorsState(newState.getNextPageMentorsState());
       renderer.setUpdateData(newState.getUpdateData());

    } else {
      if (newState.getNextPageMentors() != null && !newState.getNextPageMentors().equals(previousState.getNextPageMentors())) {
         renderer.showMentors(newState.getNextPageMentors());
      }
      if (newState.getNextPagePosts() != null && !newState.getNextPagePosts().equals(previousState.getNextPagePosts())) {
         renderer.showPosts(newState.getNextPagePosts());
      }
      if (newState.getNextPagePostsState() != null && !newState.getNextPagePostsState().equals(previousState.getNextPagePostsState())) {
         renderer.renderPostsState(newState.getNextPagePostsState());
      }
      if (newState.getNextPageMentorsState() != null && !newState.getNextPageMentorsState().equals(previousState.getNextPageMentorsState())) {
         renderer.renderMentorsState(newState.getNextPageMentorsState());
      }
      // Null-aware comparison: null after a value, or a value after null, renders; null after null
      // renders nothing.
      if (newState.getUpdateData() == null ? previousState.getUpdateData() != null : !newState.getUpdateData().equals(previousState.getUpdateData())) {
         renderer.setUpdateData(newState.getUpdateData());
      }
    }
  }
}
