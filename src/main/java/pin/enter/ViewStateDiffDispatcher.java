/*
 * Turns each new PIN-entry view state into calls on the renderer given at construction, redrawing
 * only the parts whose inputs changed. Without a previous state, dispatch draws everything.
 * Otherwise it compares field by field and calls each render method only when a field it takes
 * differs, using valuesEqual where a field may be null.
 */
package pin.enter;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<PinEnterScreen.ViewState> {
    public final PinEnterScreen.ViewStateRenderer renderer;

    public ViewStateDiffDispatcher(PinEnterScreen.ViewStateRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * Null-safe equality: two nulls are equal, and null never equals a non-null value; otherwise
     * it defers to a.equals(b). For example, valuesEqual(null, "x") is false and valuesEqual("x",
     * "x") is true.
     */
    public static final boolean valuesEqual(Object a, Object b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }

    @Override
    public final void dispatch(PinEnterScreen.ViewState newState, PinEnterScreen.ViewState oldState) {
        // With nothing to diff against, every render method runs once from newState, in the same
        // order as the checks below, and then the method returns.
        if (oldState == null) {
            PinEnterScreen.ViewState viewState = newState;
            renderer.renderPinLabel(viewState.isLoading(), viewState.getMessage(), viewState.getErrorMessage());
            renderer.renderKeyboardState(viewState.getKeyBoardState(), viewState.getFingerprintState());
            renderer.renderMessage(viewState.getMessage());
            renderer.renderCodeSize(viewState.getCode(), viewState.getCodeSize());
            renderer.renderLoading(viewState.isLoading(), viewState.getErrorMessage());
            renderer.renderPinCodeSetError(viewState.getPinCodeSetError());
            renderer.renderPinComplete(viewState.getPinCompleteState());
            renderer.confirmExit(viewState.getExitClicked());
            renderer.renderDemoExit(viewState.isDemoExit());
            return;
        }
        boolean isLoadingChanged = newState.isLoading() != oldState.isLoading();
        // Message, keyboard state and fingerprint state are compared with equals on the new value,
        // so newState must not return null for them.
        boolean isMessageChanged = !newState.getMessage().equals(oldState.getMessage());
        boolean isErrorMessageChanged = !valuesEqual(newState.getErrorMessage(),
                oldState.getErrorMessage());
        // renderPinLabel takes loading, message and error together, so a change to any one
        // of them re-renders it.
        if (isLoadingChanged || isMessageChanged || isErrorMessageChanged) {
            renderer.renderPinLabel(newState.isLoading(), newState.getMessage(),
                    newState.getErrorMessage());
        }
        // renderKeyboardState takes both states, so a change in either one redraws it.
        if (!newState.getKeyBoardState().equals(oldState.getKeyBoardState())||!newState.getFingerprintState().equals(oldState.getFingerprintState())) {
            renderer.renderKeyboardState(newState.getKeyBoardState(), newState.getFingerprintState());
        }
        if (isMessageChanged) {
            renderer.renderMessage(newState.getMessage());
        }
        // Code and size are passed together, so a size change from 4 to 6 with the same code still
        // re-renders.
        if (!valuesEqual(newState.getCode(), oldState.getCode()) || newState.getCodeSize() != oldState.getCodeSize()) {
            renderer.renderCodeSize(newState.getCode(), newState.getCodeSize());
        }
        if (isLoadingChanged || isErrorMessageChanged) {
            renderer.renderLoading(newState.isLoading(), newState.getErrorMessage());
        }
        if (!valuesEqual(newState.getPinCodeSetError(), oldState.getPinCodeSetError())) {
            renderer.renderPinCodeSetError(newState.getPinCodeSetError());
        }
        if (newState.getPinCompleteState() != oldState.getPinCompleteState()) {
            renderer.renderPinComplete(newState.getPinCompleteState());
        }
        if (newState.getExitClicked() != oldState.getExitClicked()) {
            renderer.confirmExit(newState.getExitClicked());
        }
        if (!valuesEqual(newState.isDemoExit(), oldState.isDemoExit())) {
            renderer.renderDemoExit(newState.isDemoExit());
        }
    }
}
