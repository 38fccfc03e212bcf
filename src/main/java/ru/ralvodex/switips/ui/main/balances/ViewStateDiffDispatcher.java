package ru.ralvodex.switips.ui.main.balances;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Pushes only the changed ViewState fields to the renderer, so unchanged parts of the balances
 * screen are not redrawn.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<AllBalancesScreen.ViewState> {

  public final AllBalancesScreen.ViewRenderer renderer;

  public ViewStateDiffDispatcher(AllBalancesScreen.ViewRenderer renderer) {
    this.renderer = renderer;
  }

  @Override
  public void dispatch(AllBalancesScreen.ViewState state, AllBalancesScreen.ViewState previousState) {
    // With no previous state, every field is rendered once, nulls included, so the view starts
    // fully populated.
    if (previousState == null) {
      renderer.renderBalances(state.balances);
      renderer.renderWithdrawState(state.withdrawAvailableState);
      renderer.renderRefreshing(state.refreshing);
    } else {
      if (!isEqualNullSafe(state.balances, previousState.balances)) {
        renderer.renderBalances(state.balances);
      }
      if (!isEqualNullSafe(state.withdrawAvailableState,
          previousState.withdrawAvailableState)) {
        renderer.renderWithdrawState(state.withdrawAvailableState);
      }
      if (!isEqualNullSafe(state.refreshing, previousState.refreshing)) {
        renderer.renderRefreshing(state.refreshing);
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
