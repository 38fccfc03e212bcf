package posts.details;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Sends PostDetailsScreen state to the renderer. The first state renders all fields; later states render only the fields that changed. Renderers that take a non-null value are skipped while the field is null.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<PostDetailsScreen.ViewState> {

  public ViewStateDiffDispatcher(PostDetailsScreen.ViewRenderer  renderer) {
    this.renderer = renderer;
  }

  public final PostDetailsScreen.ViewRenderer  renderer;

  @Override
  public void dispatch(PostDetailsScreen.ViewState newState, PostDetailsScreen.ViewState previousState) {
    // A null previous state means the first dispatch, so every field is shown.
    if (previousState == null) {
       if (newState.getPost() != null) renderer.render(newState.getPost());

    } else {
      if (newState.getPost() != null && !newState.getPost().equals(previousState.getPost())) {
         renderer.render(newState.getPost());
      }
    }
  }
}
