package ru.ralvodex.switips.ui.payments.convert;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Diffs six ConvertScreen.ViewState fields and re-renders each one only when it differs from the
 * previous state.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<ConvertScreen.ViewState> {

  public final ConvertScreen.ViewRenderer renderer;

  public ViewStateDiffDispatcher(ConvertScreen.ViewRenderer renderer) {
    this.renderer = renderer;
  }

  @Override
  public void dispatch(ConvertScreen.ViewState state, ConvertScreen.ViewState previousState) {
    // With no previous state, all six renderer calls run in this order, nulls included.
    if (previousState == null) {
      renderer.renderBalances(state.balances);
      renderer.renderBalancesTo(state.balancesTo);
      renderer.renderConvertFromToWithRate(state.converterFromToResult);
      renderer.renderConvertFromTo(state.converterFromTo);
      renderer.renderSendConvertState(state.sendCheckConvertAvailableState);
      renderer.renderSendCheckConvertState(state.sendConvertAvailableState);
    } else {
      // Each field is compared independently. A state where only balancesTo changes triggers only
      // renderBalancesTo.
      if (!isEqualNullSafe(state.balances, previousState.balances)) {
        renderer.renderBalances(state.balances);
      }
      if (!isEqualNullSafe(state.balancesTo, previousState.balancesTo)) {
        renderer.renderBalancesTo(state.balancesTo);
      }
      if (!isEqualNullSafe(state.converterFromToResult, previousState.converterFromToResult)) {
        renderer.renderConvertFromToWithRate(state.converterFromToResult);
      }
      if (!isEqualNullSafe(state.converterFromTo, previousState.converterFromTo)) {
        renderer.renderConvertFromTo(state.converterFromTo);
      }
      if (!isEqualNullSafe(state.sendCheckConvertAvailableState, previousState.sendCheckConvertAvailableState)) {
        renderer.renderSendConvertState(state.sendCheckConvertAvailableState);
      }
      if (!isEqualNullSafe(state.sendConvertAvailableState, previousState.sendConvertAvailableState)) {
        renderer.renderSendCheckConvertState(state.sendConvertAvailableState);
      }
    }
  }

  /**
   * Null matches only null. For example, (null, null) gives true and (null, x) gives false.
   */
  public static boolean isEqualNullSafe(Object receiver, Object other) {
    return receiver == null ? other == null : receiver.equals(other);
  }
}
