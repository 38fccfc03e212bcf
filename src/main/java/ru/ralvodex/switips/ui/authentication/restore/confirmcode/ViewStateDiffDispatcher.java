/*
 * Forwards ConfirmCodeScreen.ViewState to the renderer. Both render methods run on the first
 * dispatch, when oldState is null. Later, each runs only when its own field changes, and the
 * validation state must then be non-null.
 */
package ru.ralvodex.switips.ui.authentication.restore.confirmcode;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher
        implements DiffDispatcher<ConfirmCodeScreen.ViewState> {

    public final ConfirmCodeScreen.ViewStateRenderer renderer;

    public ViewStateDiffDispatcher(ConfirmCodeScreen.ViewStateRenderer renderer) {
        this.renderer = renderer;
    }


    @Override
    public final void dispatch(ConfirmCodeScreen.ViewState state,
                        ConfirmCodeScreen.ViewState oldState) {
        if (oldState == null) {
            renderer.renderValidationState(state.getValidationState());
            renderer.renderSendNewCodeState(state.getSendNewCodeState());
        } else {
            if (!state.getValidationState().equals(oldState.getValidationState())) {
                renderer.renderValidationState(state.getValidationState());
            }
            // The send-new-code state may be null: two nulls count as unchanged, while null
            // against a value, in either direction, re-renders.
            if (state.getSendNewCodeState() != null ? !state.getSendNewCodeState().equals(oldState.getSendNewCodeState()) : oldState.getSendNewCodeState() != null) {
                renderer.renderSendNewCodeState(state.getSendNewCodeState());
            }
        }
    }
}
