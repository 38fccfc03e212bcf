/*
 * Maps each MentorDetailsScreen.ViewState onto one ViewRenderer. The renderer has separate calls
 * for the mentor, for the paging state of posts, products and channels, for each of those three
 * lists, and for the update data. A change is judged by equals on the new value, so a new object
 * that equals the old one is not drawn again. When a field goes from a value back to null, its
 * renderer is not called and keeps showing the old value. The update data is the exception and is
 * passed on even when null.
 */
package mentors.details;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Sends MentorDetailsScreen state to the renderer. The first state renders all fields; later states render only the fields that changed. Renderers that take a non-null value are skipped while the field is null.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<MentorDetailsScreen.ViewState> {

  /**
   * The renderer is fixed at construction, and every dispatch goes to it.
   */
  public ViewStateDiffDispatcher(MentorDetailsScreen.ViewRenderer  renderer) {
    this.renderer = renderer;
  }

  public final MentorDetailsScreen.ViewRenderer  renderer;

  @Override
  public void dispatch(MentorDetailsScreen.ViewState newState, MentorDetailsScreen.ViewState previousState) {
    // A null previous state means the first dispatch, so every field is shown.
    if (previousState == null) {
       // On the first dispatch, paging states are drawn before their lists, in the same order the
       // later branch uses.
       if (newState.getMentor() != null) renderer.renderMentor(newState.getMentor());
       if (newState.getNextPagePostsState() != null) renderer.renderPostsState(newState.getNextPagePostsState());
       if (newState.getNextPageProductsMentorState() != null) renderer.renderProductsState(newState.getNextPageProductsMentorState());
       if (newState.getNextPageChannelsMentorState() != null) renderer.renderChannelsState(newState.getNextPageChannelsMentorState());
       if (newState.getNextPagePosts() != null) renderer.renderPosts(newState.getNextPagePosts());
       if (newState.getNextPageProductsMentor() != null) renderer.renderProducts(newState.getNextPageProductsMentor());
       if (newState.getNextPageChannelsMentor() != null) renderer.renderChannels(newState.getNextPageChannelsMentor());
       // Unlike the fields above, the update data is rendered here with no null check, so the
       // renderer must accept null.
       renderer.renderUpdateData(newState.getUpdateData());

    } else {
      // A change from a mentor to null fails the first test, so nothing is rendered and the old
      // mentor stays on screen.
      if (newState.getMentor() != null && !newState.getMentor().equals(previousState.getMentor())) {
         renderer.renderMentor(newState.getMentor());
      }
      if (newState.getNextPagePostsState() != null && !newState.getNextPagePostsState().equals(previousState.getNextPagePostsState())) {
         renderer.renderPostsState(newState.getNextPagePostsState());
      }
      if (newState.getNextPageProductsMentorState() != null && !newState.getNextPageProductsMentorState().equals(previousState.getNextPageProductsMentorState())) {
         renderer.renderProductsState(newState.getNextPageProductsMentorState());
      }
      if (newState.getNextPageChannelsMentorState() != null && !newState.getNextPageChannelsMentorState().equals(previousState.getNextPageChannelsMentorState())) {
         renderer.renderChannelsState(newState.getNextPageChannelsMentorState());
      }
      if (newState.getNextPagePosts() != null && !newState.getNextPagePosts().equals(previousState.getNextPagePosts())) {
         renderer.renderPosts(newState.getNextPagePosts());
      }
      if (newState.getNextPageProductsMentor() != null && !newState.getNextPageProductsMentor().equals(previousState.getNextPageProductsMentor())) {
         renderer.renderProducts(newState.getNextPageProductsMentor());
      }
      if (newState.getNextPageChannelsMentor() != null && !newState.getNextPageChannelsMentor().equals(previousState.getNextPageChannelsMentor())) {
         renderer.renderChannels(newState.getNextPageChannelsMentor());
      }
      // This comparison handles null. Null to null renders nothing, and a value to null renders
      // null. Null to a value, or one value to a different one, renders the new value.
      if (newState.getUpdateData() == null ? previousState.getUpdateData() != null : !newState.getUpdateData().equals(previousState.getUpdateData())) {
         renderer.renderUpdateData(newState.getUpdateData());
      }
    }
  }
}
