/*
 * A dispatcher for the success-convert screen whose constructor keeps no renderer and whose
 * dispatch renders nothing for any state.
 */
package ru.ralvodex.switips.ui.payments.successconvert;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<SuccessConvertScreen.ViewState> {

  public ViewStateDiffDispatcher(SuccessConvertScreen.ViewRenderer renderer) {
  }

  public void dispatch(SuccessConvertScreen.ViewState state, SuccessConvertScreen.ViewState previous) {
  }
}
