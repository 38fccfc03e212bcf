package ru.ralvodex.switips.ui.authentication.restore.confirmcode;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher
        implements DiffDispatcher<ConfirmCodeScreen.ViewState> {

    public final ConfirmCodeScreen.ViewStateRenderer renderer;

    public ViewStateDiffDispatcher(ConfirmCodeScreen.ViewStateRenderer renderer) {
        this.renderer = renderer;
    }


    @Override
    public final void a(ConfirmCodeScreen.ViewState state,
                        ConfirmCodeScreen.ViewState oldState) {
        if (oldState == null) {
            renderer.renderValidationState(state.validationState);
            renderer.renderSendNewCodeState(state.sendNewCodeState);
        } else {
            // validationState is dereferenced and must be non-null. sendNewCodeState may be null.
            if (!state.validationState.equals(oldState.validationState)) {
                renderer.renderValidationState(state.validationState);
            }
            // Going from null to a value, or back, counts as a change and re-renders.
            if (state.sendNewCodeState != null ? !state.sendNewCodeState.equals(oldState.sendNewCodeState) : oldState.sendNewCodeState != null) {
                renderer.renderSendNewCodeState(state.sendNewCodeState);
            }
        }
    }
}
