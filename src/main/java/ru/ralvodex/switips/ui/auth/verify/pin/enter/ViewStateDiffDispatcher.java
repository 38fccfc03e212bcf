package ru.ralvodex.switips.ui.auth.verify.pin.enter;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Pushes only the pin-screen ViewState fields that changed to the renderer. With no previous
 * state, every renderer call runs once.
 */
public final class ViewStateDiffDispatcher
        implements DiffDispatcher<PinVerifyScreen.ViewState> {

    public final PinVerifyScreen.ViewStateRenderer renderer;

    public ViewStateDiffDispatcher(PinVerifyScreen.ViewStateRenderer renderer) {
        this.renderer = renderer;
    }


    @Override
    public final void a(PinVerifyScreen.ViewState state,
                        PinVerifyScreen.ViewState oldState) {
        // A null oldState means the first render, so every field is pushed unconditionally, in the
        // same order as the diff branch.
        if (oldState == null) {
            renderer.showDialog(state.isLoading, state.message, state.errorMessage);

            renderer.renderKeyboardState(state.keyBoardState, state.fingerprintState);
            renderer.showMessage(state.message);
            renderer.showErrorWithAttempts(state.code, state.codeSize);
            renderer.showError(state.isLoading, state.errorMessage);
            renderer.showForcedDisableError(state.pinCodeSetError);
            renderer.setLoading(state.pinCompleteState);
            renderer.setFingerprintEnabled(state.exitClicked);
        } else {
            boolean isLoadingChanged = state.isLoading != oldState.isLoading;
            // message is compared with equals directly, so it must be non-null here. errorMessage
            // goes through areEqual because it may be null.
            boolean messageChanged = !state.message.equals(oldState.message);
            boolean errorMessageChanged = !areEqual(state.errorMessage, oldState.errorMessage);

            // showDialog takes three fields, so a change in any one of them re-renders the dialog.
            if (isLoadingChanged || messageChanged || errorMessageChanged) {
                renderer.showDialog(state.isLoading, state.message, state.errorMessage);
            }

            // Both states are passed to one call, so a change in either repaints both. Both must
            // be non-null in the new state.
            if (!state.keyBoardState.equals(oldState.keyBoardState)
                    || !state.fingerprintState.equals(oldState.fingerprintState)) {
                renderer.renderKeyboardState(state.keyBoardState, state.fingerprintState);
            }

            if (messageChanged) {
                renderer.showMessage(state.message);
            }

            if (!areEqual(state.code, oldState.code) || state.codeSize != oldState.codeSize) {
                renderer.showErrorWithAttempts(state.code, state.codeSize);
            }

            // A change to message alone leaves showError untouched.
            if (isLoadingChanged || errorMessageChanged) {
                renderer.showError(state.isLoading, state.errorMessage);
            }

            if (!areEqual(state.pinCodeSetError, oldState.pinCodeSetError)) {
                renderer.showForcedDisableError(state.pinCodeSetError);
            }

            if (state.pinCompleteState != oldState.pinCompleteState) {
                renderer.setLoading(state.pinCompleteState);
            }
            if (state.exitClicked != oldState.exitClicked) {
                renderer.setFingerprintEnabled(state.exitClicked);
            }
        }


    }

    // Null-safe equality check
    public static final boolean areEqual(Object first, Object second) {
        // A null first argument equals only a null second one. For example, areEqual(null, null)
        // is true and areEqual(null, "x") is false.
        return first == null ? second == null : first.equals(second);
    }
}
