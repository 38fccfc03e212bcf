/*
 * Forwards AllAccountsScreen.ViewState to the renderer. Balances and pinned currencies are drawn
 * on the first dispatch, when oldState is null, and afterwards only the part whose value changed
 * is redrawn.
 */
package ru.ralvodex.switips.ui.balance.accounts.all;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher
        implements DiffDispatcher<AllAccountsScreen.ViewState> {

    public final AllAccountsScreen.ViewRenderer renderer;

    public ViewStateDiffDispatcher(AllAccountsScreen.ViewRenderer renderer) {
        this.renderer = renderer;
    }


    @Override
    public final void dispatch(AllAccountsScreen.ViewState state,
                        AllAccountsScreen.ViewState oldState) {
        if (oldState == null) {
            renderer.renderBalances(state.getBalances());
            renderer.renderPinnedCurrencies(state.getPinnedCurrencies());
        } else {
            // Both fields may be null; each test treats two nulls as equal and null against a
            // value as a change, and otherwise falls back to equals.
            if (state.getBalances() != null ? !state.getBalances().equals(oldState.getBalances()) : oldState.getBalances() != null) {
                renderer.renderBalances(state.getBalances());
            }
            if (!(state.getPinnedCurrencies() == null ? oldState.getPinnedCurrencies() == null : state.getPinnedCurrencies().equals(oldState.getPinnedCurrencies()))) {
                renderer.renderPinnedCurrencies(state.getPinnedCurrencies());
            }
        }
    }
}
