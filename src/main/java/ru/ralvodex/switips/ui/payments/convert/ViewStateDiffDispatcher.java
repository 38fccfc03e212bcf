/*
 * Renders six parts of a convert view state: source balances, target balances, the conversion
 * result with rate, the from/to pair, and the availability of the check and convert sends. With no
 * previous state every part is drawn in a fixed order. Otherwise each part is compared through
 * isEqualNullSafe, and its renderer method runs only when the value changed, leaving unchanged
 * parts as they are.
 */
package ru.ralvodex.switips.ui.payments.convert;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<ConvertScreen.ViewState> {

  public final ConvertScreen.ViewRenderer renderer;

  public ViewStateDiffDispatcher(ConvertScreen.ViewRenderer renderer) {
    this.renderer = renderer;
  }

  @Override
  public void dispatch(ConvertScreen.ViewState state, ConvertScreen.ViewState previousState) {
    // Initial render order: the two balance parts first, then the conversion result and pair, then
    // the two send availability states.
    if (previousState == null) {
      renderer.renderBalances(state.getBalances());
      renderer.renderBalancesTo(state.getBalancesTo());
      renderer.renderConvertFromToWithRate(state.getConverterFromToResult());
      renderer.renderConvertFromTo(state.getConverterFromTo());
      renderer.renderSendCheckConvertState(state.getSendCheckConvertAvailableState());
      renderer.renderSendConvertState(state.getSendConvertAvailableState());
    } else {
      if (!isEqualNullSafe(state.getBalances(), previousState.getBalances())) {
        renderer.renderBalances(state.getBalances());
      }
      if (!isEqualNullSafe(state.getBalancesTo(), previousState.getBalancesTo())) {
        renderer.renderBalancesTo(state.getBalancesTo());
      }
      // The result with rate goes to renderConvertFromToWithRate, separately from the plain
      // from/to pair below. Each is checked on its own getter, so either can be redrawn alone.
      if (!isEqualNullSafe(state.getConverterFromToResult(), previousState.getConverterFromToResult())) {
        renderer.renderConvertFromToWithRate(state.getConverterFromToResult());
      }
      if (!isEqualNullSafe(state.getConverterFromTo(), previousState.getConverterFromTo())) {
        renderer.renderConvertFromTo(state.getConverterFromTo());
      }
      if (!isEqualNullSafe(state.getSendCheckConvertAvailableState(), previousState.getSendCheckConvertAvailableState())) {
        renderer.renderSendCheckConvertState(state.getSendCheckConvertAvailableState());
      }
      if (!isEqualNullSafe(state.getSendConvertAvailableState(), previousState.getSendConvertAvailableState())) {
        renderer.renderSendConvertState(state.getSendConvertAvailableState());
      }
    }
  }

  /**
   * isEqualNullSafe(null, null) is true and isEqualNullSafe(null, x) is false. Otherwise
   * receiver.equals(other) decides.
   */
  public static boolean isEqualNullSafe(Object receiver, Object other) {
    return receiver == null ? other == null : receiver.equals(other);
  }
}
