/*
 * Forwards LoginScreen.ViewState to the renderer. The first dispatch, with oldState null, calls
 * all four setters; later dispatches call only those whose field changed. Credentials and the
 * captcha flag are compared in a null-safe way. The validation errors are compared with equals
 * directly, so they must be non-null on repeat dispatches.
 */
package ru.ralvodex.switips.ui.authentication.login;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher
        implements DiffDispatcher<LoginScreen.ViewState> {

    public final LoginScreen.ViewStateRenderer renderer;

    public ViewStateDiffDispatcher(LoginScreen.ViewStateRenderer renderer) {
        this.renderer = renderer;
    }


    @Override
    public final void dispatch(LoginScreen.ViewState state,
                        LoginScreen.ViewState oldState) {
        if (oldState == null) {
            renderer.setCredentials(state.getCredentials());
            renderer.setLocalValidationErrors(state.getLocalValidationErrors());
            renderer.setRestorePasswordSuccessMessage(state.getShowRestorePasswordSuccessMessage());
            renderer.setShowCaptcha(state.getShowCaptcha());
        } else {
            // Null against null is unchanged and null against a value is a change; otherwise the
            // new credentials' equals decides.
            if (state.getCredentials() != null ? !state.getCredentials().equals(oldState.getCredentials()) : oldState.getCredentials() != null)  {
                renderer.setCredentials(state.getCredentials());
            }
            if (!state.getLocalValidationErrors().equals(oldState.getLocalValidationErrors())) {
                renderer.setLocalValidationErrors(state.getLocalValidationErrors());
            }
            if (state.getShowRestorePasswordSuccessMessage() != oldState.getShowRestorePasswordSuccessMessage()) {
                renderer.setRestorePasswordSuccessMessage(state.getShowRestorePasswordSuccessMessage());
            }
            // The same null-safe test written as a negated equality, so a captcha flag going from
            // null to false still calls setShowCaptcha.
            if (!(state.getShowCaptcha() == null ? oldState.getShowCaptcha() == null : state.getShowCaptcha().equals(oldState.getShowCaptcha()))) {
                renderer.setShowCaptcha(state.getShowCaptcha());
            }
        }
    }
}
