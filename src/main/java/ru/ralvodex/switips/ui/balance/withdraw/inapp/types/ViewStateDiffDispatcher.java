/*
 * Forwards the withdraw-types value of the ViewState to the renderer's render method. It does so
 * on every first dispatch, when there is no previous state, and afterwards only when the value
 * differs from the previous one.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.types;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<WithdrawTypesScreen.ViewState> {

    public final WithdrawTypesScreen.ViewRenderer viewRenderer;

    public ViewStateDiffDispatcher(WithdrawTypesScreen.ViewRenderer viewRenderer) {
        this.viewRenderer = viewRenderer;
    }

    @Override
    public final void dispatch(
            WithdrawTypesScreen.ViewState newState,
            WithdrawTypesScreen.ViewState previousState
    ) {

        if (previousState == null) {
            viewRenderer.render(newState.getWithdrawTypes());
        } else {

            // Null-aware test: a value that becomes null counts as a change, so render is called
            // with null.
            if (newState.getWithdrawTypes() == null ? previousState.getWithdrawTypes() != null : !newState.getWithdrawTypes().equals(previousState.getWithdrawTypes())) {
                viewRenderer.render(newState.getWithdrawTypes());
            }

        }
    }
}
