/*
 * Forwards the balances of the currency-selection ViewState to the ViewRenderer. The first
 * dispatch, with a null previous state, always renders the balances. Later dispatches render them
 * only when they differ from the previous ones.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.currency;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<SelectWithdrawCurrencyScreen.ViewState> {

    public final SelectWithdrawCurrencyScreen.ViewRenderer viewRenderer;

    public ViewStateDiffDispatcher(SelectWithdrawCurrencyScreen.ViewRenderer viewRenderer) {
        this.viewRenderer = viewRenderer;
    }

    @Override
    public final void dispatch(
            SelectWithdrawCurrencyScreen.ViewState newState,
            SelectWithdrawCurrencyScreen.ViewState previousState
    ) {

        if (previousState == null) {
            viewRenderer.renderBalances(newState.getBalances());
        } else {
            // Inline null-aware test: null against null is unchanged, null against a value is a
            // change, and otherwise equals decides.
            if (newState.getBalances() == null ? previousState.getBalances() != null : !newState.getBalances().equals(previousState.getBalances())) {
                viewRenderer.renderBalances(newState.getBalances());
            }

        }
    }
}
