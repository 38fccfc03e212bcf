/*
 * Calls renderValidationState on the first dispatch, when oldState is null, and afterwards only
 * when the validation state is not equal to the previous one; that state must be non-null once a
 * previous state exists.
 */
package ru.ralvodex.switips.ui.authentication.restore.changepassword;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher
        implements DiffDispatcher<ChangePasswordScreen.ViewState> {

    public final ChangePasswordScreen.ViewStateRenderer renderer;

    public ViewStateDiffDispatcher(ChangePasswordScreen.ViewStateRenderer renderer) {
        this.renderer = renderer;
    }


    @Override
    public final void dispatch(ChangePasswordScreen.ViewState state,
                        ChangePasswordScreen.ViewState oldState) {
        if (oldState == null) {
            renderer.renderValidationState(state.getValidationState());
        } else if (!state.getValidationState().equals(oldState.getValidationState())) {
            renderer.renderValidationState(state.getValidationState());
        }
    }
}
