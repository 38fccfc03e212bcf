/*
 * Turns each new PIN-setup view state into renderer calls, redrawing only the parts whose inputs
 * changed since the previous state. On the first dispatch, with no previous state, every renderer
 * method runs once. After that, each renderer method runs only when at least one of the fields it
 * is given differs, using valuesEqual for fields that may be null.
 */
package pin.setup;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<PinSetupScreen.ViewState> {
    public final PinSetupScreen.ViewSetupStateRenderer renderer;

    public ViewStateDiffDispatcher(PinSetupScreen.ViewSetupStateRenderer renderer) {
        this.renderer = renderer;
    }

    public static final boolean valuesEqual(Object a, Object b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }

    @Override
    public final void dispatch(PinSetupScreen.ViewState newState, PinSetupScreen.ViewState oldState) {
        // A null oldState means a first render: all nine renderer calls are made from newState,
        // and then the method returns.
        if (oldState == null) {
            PinSetupScreen.ViewState viewState = newState;
            renderer.animateLabels(viewState.isLoading(), viewState.getMessage(), viewState.getErrorMessage());
            renderer.setKeyboardState(viewState.getKeyBoardState());
            renderer.setPinLabel(viewState.getMessage());
            renderer.setCodeProgress(viewState.getCode(), viewState.getCodeSize());
            renderer.setFirstLabel(viewState.getMessageFirst());
            renderer.setFirstPinProgress(viewState.getFirstCode(), viewState.getCodeSize());
            renderer.setInputState(viewState.isLoading(), viewState.getErrorMessage());
            renderer.showErrorDialog(viewState.getPinCodeSetError());
            renderer.showPinSetComplete(viewState.isPinSetupSuccessfullyFinished());
            return;
        }
        boolean isLoadingChanged = newState.isLoading() != oldState.isLoading();
        // getMessage, getKeyBoardState and getMessageFirst are compared with equals on the new
        // value, so newState must return non-null for them.
        boolean isMessageChanged = !newState.getMessage().equals(oldState.getMessage());
        boolean isErrorMessageChanged = !valuesEqual(newState.getErrorMessage(),
                oldState.getErrorMessage());
        if (isLoadingChanged || isMessageChanged || isErrorMessageChanged) {
            renderer.animateLabels(newState.isLoading(), newState.getMessage(), newState.getErrorMessage());
        }
        if (!newState.getKeyBoardState().equals(oldState.getKeyBoardState())) {
            renderer.setKeyboardState(newState.getKeyBoardState());
        }
        if (isMessageChanged) {
            renderer.setPinLabel(newState.getMessage());
        }
        // Both progress views take the code size, so one size change redraws both: a size change
        // from 4 to 6 calls setCodeProgress and setFirstPinProgress even if neither code changed.
        boolean isCodeSizeChanged = newState.getCodeSize() != oldState.getCodeSize();
        if (!valuesEqual(newState.getCode(), oldState.getCode()) || isCodeSizeChanged) {
            renderer.setCodeProgress(newState.getCode(), newState.getCodeSize());
        }
        if (!newState.getMessageFirst().equals(oldState.getMessageFirst())) {
            renderer.setFirstLabel(newState.getMessageFirst());
        }
        if (!valuesEqual(newState.getFirstCode(), oldState.getFirstCode()) || isCodeSizeChanged) {
            renderer.setFirstPinProgress(newState.getFirstCode(), newState.getCodeSize());
        }
        // setInputState reads only loading and error, so a message-only change skips it while
        // animateLabels still runs.
        if (isLoadingChanged || isErrorMessageChanged) {
            renderer.setInputState(newState.isLoading(), newState.getErrorMessage());
        }
        if (!valuesEqual(newState.getPinCodeSetError(), oldState.getPinCodeSetError())) {
            renderer.showErrorDialog(newState.getPinCodeSetError());
        }
        if (newState.isPinSetupSuccessfullyFinished() != oldState.isPinSetupSuccessfullyFinished()) {
            renderer.showPinSetComplete(newState.isPinSetupSuccessfullyFinished());
        }
    }
}
