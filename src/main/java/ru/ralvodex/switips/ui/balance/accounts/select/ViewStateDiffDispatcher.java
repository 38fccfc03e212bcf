package ru.ralvodex.switips.ui.balance.accounts.select;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher
        implements DiffDispatcher<BalanceSelectScreen.ViewState> {

    public final BalanceSelectScreen.ViewRenderer renderer;

    public ViewStateDiffDispatcher(BalanceSelectScreen.ViewRenderer renderer) {
        this.renderer = renderer;
    }


    @Override
    public final void a(BalanceSelectScreen.ViewState state,
                        BalanceSelectScreen.ViewState oldState) {
        // The first render pushes balances even when null. Later, a change, including one to or
        // from null, triggers a re-render.
        if (oldState == null) {
            renderer.renderBalances(state.balances);
        } else if (state.balances != null ? !state.balances.equals(oldState.balances) : oldState.balances != null) {
            renderer.renderBalances(state.balances);
        }
    }
}
