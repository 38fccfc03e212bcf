/*
 * Renders the confirm-code screen state. The validation and send-new-code states each reach the
 * renderer on the first dispatch, when oldState is null, or when they change.
 */
package ru.ralvodex.switips.ui.authentication.restore.ConfirmCodeSms;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher
        implements DiffDispatcher<ConfirmCodeSmsScreen.ViewState> {

    public final ConfirmCodeSmsScreen.ViewStateRenderer renderer;

    public ViewStateDiffDispatcher(ConfirmCodeSmsScreen.ViewStateRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void dispatch(ConfirmCodeSmsScreen.ViewState state,
                        ConfirmCodeSmsScreen.ViewState oldState) {
        if (oldState == null || !state.getValidationState().equals(oldState.getValidationState())) {
            renderer.renderValidationState(state.getValidationState());
        }
        // Objects.equals accepts null on either side, so a send-new-code state that stays null
        // between two dispatches is not rendered again.
        if (oldState == null || !java.util.Objects.equals(state.getSendNewCodeState(), oldState.getSendNewCodeState())) {
            renderer.renderSendNewCodeSuccessMessage(state.getSendNewCodeState());
        }
    }
}
