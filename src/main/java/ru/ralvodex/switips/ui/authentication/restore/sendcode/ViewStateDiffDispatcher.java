/*
 * Calls renderValidation on the first dispatch, when oldState is null, and afterwards only when
 * the validation state is not equal to the previous one, which requires it to be non-null on
 * repeat dispatches.
 */
package ru.ralvodex.switips.ui.authentication.restore.sendcode;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher
        implements DiffDispatcher<SendCodeScreen.ViewState> {

    public final SendCodeScreen.ViewStateRenderer renderer;

    public ViewStateDiffDispatcher(SendCodeScreen.ViewStateRenderer renderer) {
        this.renderer = renderer;
    }


    @Override
    public final void dispatch(SendCodeScreen.ViewState state,
                        SendCodeScreen.ViewState oldState) {
        if (oldState == null) {
            renderer.renderValidation(state.getValidationState());
        } else if (!state.getValidationState().equals(oldState.getValidationState())) {
            renderer.renderValidation(state.getValidationState());
        }
    }
}
