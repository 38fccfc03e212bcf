package ru.ralvodex.switips.ui.authentication.login;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Pushes only the login ViewState fields that changed. With a null previous state, all four
 * renderer calls run.
 */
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
            renderer.setCredentials(state.credentials);
            renderer.setLocalValidationErrors(state.localValidationErrors);
            renderer.setRestorePasswordSuccessMessage(state.showRestorePasswordSuccessMessage);
            renderer.setShowCaptcha(state.showCaptcha);
        } else {
            // credentials may be null. A switch between null and a value also triggers
            // setCredentials.
            if (state.credentials != null ? !state.credentials.equals(oldState.credentials) : oldState.credentials != null)  {
                renderer.setCredentials(state.credentials);
            }
            // localValidationErrors is dereferenced, so it must be non-null in the new state.
            if (!state.localValidationErrors.equals(oldState.localValidationErrors)) {
                renderer.setLocalValidationErrors(state.localValidationErrors);
            }
            if (state.showRestorePasswordSuccessMessage != oldState.showRestorePasswordSuccessMessage) {
                renderer.setRestorePasswordSuccessMessage(state.showRestorePasswordSuccessMessage);
            }
            // showCaptcha is a nullable object, so null versus a value counts as a change.
            if (!(state.showCaptcha == null ? oldState.showCaptcha == null : state.showCaptcha.equals(oldState.showCaptcha))) {
                renderer.setShowCaptcha(state.showCaptcha);
            }
        }
    }
}
