/*
 * Calls renderBalances on the first dispatch, when oldState is null, and afterwards only when the
 * balances changed. The comparison is null-safe: two nulls are equal, and null against a list, in
 * either direction, re-renders.
 */
package ru.ralvodex.switips.ui.balance.accounts.select;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher
        implements DiffDispatcher<BalanceSelectScreen.ViewState> {

    public final BalanceSelectScreen.ViewRenderer renderer;

    public ViewStateDiffDispatcher(BalanceSelectScreen.ViewRenderer renderer) {
        this.renderer = renderer;
    }


    @Override
    public final void dispatch(BalanceSelectScreen.ViewState state,
                        BalanceSelectScreen.ViewState oldState) {
        if (oldState == null) {
            renderer.renderBalances(state.getBalances());
        } else if (state.getBalances() != null ? !state.getBalances().equals(oldState.getBalances()) : oldState.getBalances() != null) {
            renderer.renderBalances(state.getBalances());
        }
    }
}
