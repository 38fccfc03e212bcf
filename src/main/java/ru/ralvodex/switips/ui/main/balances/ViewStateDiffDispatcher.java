/*
 * Pushes the changed parts of a balances view state to its renderer. The parts are balances,
 * withdraw availability and refreshing, and each is compared through isEqualNullSafe.
 */
package ru.ralvodex.switips.ui.main.balances;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<AllBalancesScreen.ViewState> {

  public final AllBalancesScreen.ViewRenderer renderer;

  public ViewStateDiffDispatcher(AllBalancesScreen.ViewRenderer renderer) {
    this.renderer = renderer;
  }

  @Override
  public void dispatch(AllBalancesScreen.ViewState state, AllBalancesScreen.ViewState previousState) {
    // A null previous state means nothing has been drawn yet, so all three parts are rendered
    // regardless of their values.
    if (previousState == null) {
      renderer.renderBalances(state.getBalances());
      renderer.renderWithdrawState(state.getWithdrawAvailableState());
      renderer.renderRefreshing(state.getRefreshing());
    } else {
      if (!isEqualNullSafe(state.getBalances(), previousState.getBalances())) {
        renderer.renderBalances(state.getBalances());
      }
      if (!isEqualNullSafe(state.getWithdrawAvailableState(),
          previousState.getWithdrawAvailableState())) {
        renderer.renderWithdrawState(state.getWithdrawAvailableState());
      }
      if (!isEqualNullSafe(state.getRefreshing(), previousState.getRefreshing())) {
        renderer.renderRefreshing(state.getRefreshing());
      }
    }
  }

  /**
   * Two nulls count as equal and null against a value as different, so isEqualNullSafe(null, null)
   * is true and isEqualNullSafe(null, x) is false. Otherwise the receiver's own equals decides.
   */
  public static boolean isEqualNullSafe(Object receiver, Object other) {
    return receiver == null ? other == null : receiver.equals(other);
  }
}
