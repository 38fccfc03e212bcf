/*
 * Shows the fingerprint description screen's fatal error text through its renderer. The text is
 * passed on the first dispatch, and afterwards only when it differs from the previous text.
 */
package ru.ralvodex.switips.ui.auth.fingerprint.description;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<FingerprintFeatureDescriptionScreen.ViewState> {
  public final FingerprintFeatureDescriptionScreen.Renderer renderer;

  public ViewStateDiffDispatcher(FingerprintFeatureDescriptionScreen.Renderer renderer) {
    this.renderer = renderer;
  }

  @Override public final void dispatch(FingerprintFeatureDescriptionScreen.ViewState newData, FingerprintFeatureDescriptionScreen.ViewState oldData) {
    boolean firstRender = oldData == null;

    if (firstRender) {
      renderer.showErrorDialog(newData.getFatalErrorText());
    } else {
      String newText = newData.getFatalErrorText();
      String oldText = oldData.getFatalErrorText();
      // A null text after a non-null one counts as a change and is passed to showErrorDialog,
      // while two nulls in a row do nothing.
      if (newText == null ? oldText != null : !newText.equals(oldText)) {
        renderer.showErrorDialog(newData.getFatalErrorText());
      }
    }
  }
}
