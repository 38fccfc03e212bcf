/*
 * Pushes the change-password screen's state to its renderer, calling renderValidation only when
 * the validation state is new.
 */
package ru.ralvodex.switips.ui.authentication.restore.ChangePasswordSms;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher
        implements DiffDispatcher<ChangePasswordSmsScreen.ViewState> {

    public final ChangePasswordSmsScreen.ViewStateRenderer renderer;

    public ViewStateDiffDispatcher(ChangePasswordSmsScreen.ViewStateRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void dispatch(ChangePasswordSmsScreen.ViewState state,
                        ChangePasswordSmsScreen.ViewState oldState) {
        // A null oldState means the first dispatch and always renders. After that, equals on the
        // new validation state decides, so that state must not be null.
        if (oldState == null || !state.getValidationState().equals(oldState.getValidationState())) {
            renderer.renderValidation(state.getValidationState());
        }
    }
}
