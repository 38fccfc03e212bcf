/*
 * Forwards changes in the password-setup ViewState to the ViewRenderer: whether saving is enabled,
 * and the state of the password update. Both are rendered on the first dispatch. After that only
 * the ones that changed are rendered.
 */
package ru.ralvodex.switips.ui.changepassword.setup;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<PassSetupScreen.ViewState> {

    public final PassSetupScreen.ViewRenderer viewRenderer;

    public ViewStateDiffDispatcher(PassSetupScreen.ViewRenderer viewRenderer) {
        this.viewRenderer = viewRenderer;
    }

    @Override
    public final void dispatch(
            PassSetupScreen.ViewState newState,
            PassSetupScreen.ViewState previousState
    ) {

        if (previousState == null) {
            viewRenderer.renderSaveEnabled(newState.getSaveEnabled());
            viewRenderer.renderUpdatePassState(newState.getUpdatePassState());
        } else {
            // Compared with !=, which tests the value for a primitive and identity for an object
            // reference.
            if (newState.getSaveEnabled() != previousState.getSaveEnabled()) {
                viewRenderer.renderSaveEnabled(newState.getSaveEnabled());
            }

            // Null-aware comparison, so an update state that becomes null is rendered as null.
            if (newState.getUpdatePassState() == null ? previousState.getUpdatePassState() != null : !newState.getUpdatePassState().equals(previousState.getUpdatePassState())) {
                viewRenderer.renderUpdatePassState(newState.getUpdatePassState());
            }

        }
    }
}
