package ru.ralvodex.switips.ui.balance.accounts.all;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher
        implements DiffDispatcher<AllAccountsScreen.ViewState> {

    public final AllAccountsScreen.ViewRenderer renderer;

    public ViewStateDiffDispatcher(AllAccountsScreen.ViewRenderer renderer) {
        this.renderer = renderer;
    }


    @Override
    public final void a(AllAccountsScreen.ViewState state,
                        AllAccountsScreen.ViewState oldState) {
        // With no previous state both lists are rendered, even when null.
        if (oldState == null) {
            renderer.renderBalances(state.balances);
            renderer.renderPinnedCurrencies(state.pinnedCurrencies);
        } else {
            // balances and pinnedCurrencies may be null. Null versus a value counts as a change,
            // while two nulls are equal and skip rendering.
            if (state.balances != null ? !state.balances.equals(oldState.balances) : oldState.balances != null) {
                renderer.renderBalances(state.balances);
            }
            if (!(state.pinnedCurrencies == null ? oldState.pinnedCurrencies == null : state.pinnedCurrencies.equals(oldState.pinnedCurrencies))) {
                renderer.renderPinnedCurrencies(state.pinnedCurrencies);
            }
        }
    }
}
