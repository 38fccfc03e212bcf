/*
 * Forwards the send-code-by-phone screen's validation state to renderValidationState on the first
 * dispatch, when oldState is null, and afterwards only when equals reports a change. The new
 * validation state is the receiver of equals, so it must be non-null.
 */
package ru.ralvodex.switips.ui.authentication.restore.SendCodePhone;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher
        implements DiffDispatcher<SendCodePhoneScreen.ViewState> {

    public final SendCodePhoneScreen.ViewStateRenderer renderer;

    public ViewStateDiffDispatcher(SendCodePhoneScreen.ViewStateRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void dispatch(SendCodePhoneScreen.ViewState state,
                        SendCodePhoneScreen.ViewState oldState) {
        if (oldState == null || !state.getValidationState().equals(oldState.getValidationState())) {
            renderer.renderValidationState(state.getValidationState());
        }
    }
}
