/*
 * Forwards fingerprint dialog states to its renderer. On the first dispatch, both the LCE state
 * and the fatal error text are rendered; later, only whichever of the two differs from the
 * previous state is rendered.
 */
package ru.ralvodex.switips.ui.auth.fingerprint.dialog;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<FingerprintDialogScreen.ViewState> {
  public final FingerprintDialogScreen.Renderer renderer;

  public ViewStateDiffDispatcher(FingerprintDialogScreen.Renderer renderer) {
    this.renderer = renderer;
  }

  @Override public final void dispatch(FingerprintDialogScreen.ViewState newData, FingerprintDialogScreen.ViewState oldData) {
    boolean firstRender = oldData == null;

    if (firstRender) {
      renderer.showState(newData.getLceState());
      renderer.showFatalError(newData.getFatalErrorText());
    } else {
      if (!newData.getLceState().equals(oldData.getLceState())) {
        renderer.showState(newData.getLceState());
      }

      String newText = newData.getFatalErrorText();
      String oldText = oldData.getFatalErrorText();
      // The text is compared null-safely, so a switch from some text to null is still forwarded to
      // showFatalError.
      if (newText == null ? oldText != null : !newText.equals(oldText)) {
        renderer.showFatalError(newData.getFatalErrorText());
      }
    }
  }
}
