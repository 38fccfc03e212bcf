/*
 * Routes each SearchMentorListScreen.ViewState to four renderer calls: the mentors page, update
 * data, search name and page load state. No field is null-checked before rendering, so the
 * renderer must accept null for each of them.
 */
package mentors.search;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Sends SearchMentorListScreen state to the renderer. The first state renders all fields; later states render only the fields that changed.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<SearchMentorListScreen.ViewState> {

  public ViewStateDiffDispatcher(SearchMentorListScreen.ViewRenderer  renderer) {
    this.renderer = renderer;
  }

  public final SearchMentorListScreen.ViewRenderer  renderer;

  @Override
  public void dispatch(SearchMentorListScreen.ViewState newState, SearchMentorListScreen.ViewState previousState) {
    // A null previous state means the first dispatch, so every field is shown.
    if (previousState == null) {
       // All four calls run on the first dispatch in this order, even when a value is null.
       renderer.renderMentors(newState.getNextPageMentors());
       renderer.renderUpdateData(newState.getUpdateData());
       renderer.renderSearchName(newState.getSearchName());
       renderer.renderLoadPageState(newState.getNextPageMentorsState());

    } else {
      // Each later check handles null. A field that becomes null is rendered as null, and one that
      // stays null renders nothing. For example, a search name going from "an" to null calls
      // renderSearchName(null).
      if (newState.getNextPageMentors() == null ? previousState.getNextPageMentors() != null : !newState.getNextPageMentors().equals(previousState.getNextPageMentors())) {
         renderer.renderMentors(newState.getNextPageMentors());
      }
      if (newState.getUpdateData() == null ? previousState.getUpdateData() != null : !newState.getUpdateData().equals(previousState.getUpdateData())) {
         renderer.renderUpdateData(newState.getUpdateData());
      }
      if (newState.getSearchName() == null ? previousState.getSearchName() != null : !newState.getSearchName().equals(previousState.getSearchName())) {
         renderer.renderSearchName(newState.getSearchName());
      }
      if (newState.getNextPageMentorsState() == null ? previousState.getNextPageMentorsState() != null : !newState.getNextPageMentorsState().equals(previousState.getNextPageMentorsState())) {
         renderer.renderLoadPageState(newState.getNextPageMentorsState());
      }
    }
  }
}
