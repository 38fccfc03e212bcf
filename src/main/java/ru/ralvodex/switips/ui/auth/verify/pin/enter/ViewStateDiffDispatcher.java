/*
 * Pushes each new PinVerifyScreen.ViewState to the renderer. When there is no previous state, it
 * calls all eight renderer methods once. After that, each method runs only when one of the fields
 * it takes differs from the previous state. The message, keyboard state and fingerprint state are
 * compared with equals called directly on the new value, so they must be non-null whenever a
 * previous state is passed.
 */
package ru.ralvodex.switips.ui.auth.verify.pin.enter;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher
        implements DiffDispatcher<PinVerifyScreen.ViewState> {

    /**
     * The only state this dispatcher keeps; the previous view state comes in through each dispatch
     * call.
     */
    public final PinVerifyScreen.ViewStateRenderer renderer;

    public ViewStateDiffDispatcher(PinVerifyScreen.ViewStateRenderer renderer) {
        this.renderer = renderer;
    }


    @Override
    public final void dispatch(PinVerifyScreen.ViewState state,
                        PinVerifyScreen.ViewState oldState) {
        // A null oldState means nothing has been drawn yet, so every part is rendered in a fixed
        // order from the full state.
        if (oldState == null) {
            renderer.animateLabels(state.isLoading(), state.getMessage(), state.getErrorMessage());

            renderer.renderKeyboardState(state.getKeyBoardState(), state.getFingerprintState());
            renderer.showMessage(state.getMessage());
            renderer.renderCodeSize(state.getCode(), state.getCodeSize());
            renderer.showError(state.isLoading(), state.getErrorMessage());
            renderer.showForcedDisableError(state.getPinCodeSetError());
            renderer.setLoading(state.getPinCompleteState());
            renderer.confirmExit(state.getExitClicked());
        } else {
            // These three flags are computed once because several calls below share them: a change
            // in the message alone reruns animateLabels and showMessage but not showError.
            boolean isLoadingChanged = state.isLoading() != oldState.isLoading();
            boolean messageChanged = !state.getMessage().equals(oldState.getMessage());
            boolean errorMessageChanged = !areEqual(state.getErrorMessage(), oldState.getErrorMessage());

            // animateLabels takes three fields, so a change in any one of them runs it again.
            if (isLoadingChanged || messageChanged || errorMessageChanged) {
                renderer.animateLabels(state.isLoading(), state.getMessage(), state.getErrorMessage());
            }

            if (!state.getKeyBoardState().equals(oldState.getKeyBoardState())
                    || !state.getFingerprintState().equals(oldState.getFingerprintState())) {
                renderer.renderKeyboardState(state.getKeyBoardState(), state.getFingerprintState());
            }

            if (messageChanged) {
                renderer.showMessage(state.getMessage());
            }

            if (!areEqual(state.getCode(), oldState.getCode()) || state.getCodeSize() != oldState.getCodeSize()) {
                renderer.renderCodeSize(state.getCode(), state.getCodeSize());
            }

            // showError takes the loading flag and the error text but not the message, so a
            // loading flip with the same error text still reruns it.
            if (isLoadingChanged || errorMessageChanged) {
                renderer.showError(state.isLoading(), state.getErrorMessage());
            }

            if (!areEqual(state.getPinCodeSetError(), oldState.getPinCodeSetError())) {
                renderer.showForcedDisableError(state.getPinCodeSetError());
            }

            if (state.getPinCompleteState() != oldState.getPinCompleteState()) {
                renderer.setLoading(state.getPinCompleteState());
            }
            if (state.getExitClicked() != oldState.getExitClicked()) {
                renderer.confirmExit(state.getExitClicked());
            }
        }


    }

    // Null-safe equality check
    public static final boolean areEqual(Object first, Object second) {
        // Two nulls count as equal and null against a value as different; otherwise the first
        // argument's equals decides, so areEqual(null, "x") is false.
        return first == null ? second == null : first.equals(second);
    }
}
