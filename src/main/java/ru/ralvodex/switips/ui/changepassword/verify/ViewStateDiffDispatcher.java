/*
 * Forwards changes in the password-verification ViewState to the ViewRenderer: the check-password
 * state and a demo error. The first dispatch, with no previous state, passes both as they are,
 * nulls included. Later dispatches pass each one only when it differs from the previous value
 * under an inline null-aware equals test.
 */
package ru.ralvodex.switips.ui.changepassword.verify;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<VerifyPassScreen.ViewState> {

    public final VerifyPassScreen.ViewRenderer viewRenderer;

    public ViewStateDiffDispatcher(VerifyPassScreen.ViewRenderer viewRenderer) {
        this.viewRenderer = viewRenderer;
    }

    @Override
    public final void dispatch(
            VerifyPassScreen.ViewState newState,
            VerifyPassScreen.ViewState previousState
    ) {

        if (previousState == null) {
            viewRenderer.renderCheckPasswordState(newState.getCheckPasswordState());
            viewRenderer.showDemoError(newState.getDemoError());
        } else {
            if (newState.getCheckPasswordState() == null ? previousState.getCheckPasswordState() != null : !newState.getCheckPasswordState().equals(previousState.getCheckPasswordState())) {
                viewRenderer.renderCheckPasswordState(newState.getCheckPasswordState());
            }

            // A demo error going from a value to null also calls showDemoError, passing null.
            if (newState.getDemoError() == null ? previousState.getDemoError() != null : !newState.getDemoError().equals(previousState.getDemoError())) {
                viewRenderer.showDemoError(newState.getDemoError());
            }
        }

    }
}
