/*
 * Renders fingerprint-verification dialog states. The first dispatch passes the LCE state to
 * renderState and the fatal error text to showFatalError; later dispatches call each method only
 * when its value differs from the previous state.
 */
package ru.ralvodex.switips.ui.auth.verify.fingerprint.dialog;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<FingerprintDialogScreen.ViewState> {
  public final FingerprintDialogScreen.Renderer renderer;

  public ViewStateDiffDispatcher(FingerprintDialogScreen.Renderer renderer) {
    this.renderer = renderer;
  }

  @Override public final void dispatch(FingerprintDialogScreen.ViewState newData, FingerprintDialogScreen.ViewState oldData) {
    boolean firstRender = oldData == null;

    if (firstRender) {
      renderer.renderState(newData.getLceState());
      renderer.showFatalError(newData.getFatalErrorText());
    } else {
      // The LCE state is compared with equals, so a new state object equal to the old one is not
      // rendered again.
      if (!newData.getLceState().equals(oldData.getLceState())) {
        renderer.renderState(newData.getLceState());
      }

      String newText = newData.getFatalErrorText();
      String oldText = oldData.getFatalErrorText();
      if (newText == null ? oldText != null : !newText.equals(oldText)) {
        renderer.showFatalError(newData.getFatalErrorText());
      }
    }
  }
}
