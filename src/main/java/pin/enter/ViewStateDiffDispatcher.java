package pin.enter;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Renders only the parts of a PinEnterScreen.ViewState that differ from the previous state.
 */
public final class ViewStateDiffDispatcher implements DiffDispatcher<PinEnterScreen.ViewState> {
    public final PinEnterScreen.ViewStateRenderer renderer;

    public ViewStateDiffDispatcher(PinEnterScreen.ViewStateRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * Null-tolerant equality: two nulls are equal, and a null never equals a non-null.
     */
    public static final boolean valuesEqual(Object a, Object b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }

    @Override
    public final void a(PinEnterScreen.ViewState newState, PinEnterScreen.ViewState oldState) {
        // With no previous state, every renderer call runs exactly once, in the same order as the
        // diff checks below.
        if (oldState == null) {
            PinEnterScreen.ViewState viewState = newState;
            renderer.renderFingerprintError(viewState.isLoading, viewState.message, viewState.errorMessage);
            renderer.renderKeyboardState(viewState.keyBoardState, viewState.fingerprintState);
            renderer.renderErrorMessage(viewState.message);
            renderer.renderCodeSize(viewState.code, viewState.codeSize);
            renderer.renderLoading(viewState.isLoading, viewState.errorMessage);
            renderer.renderPinCodeSetError(viewState.pinCodeSetError);
            renderer.renderPinComplete(viewState.pinCompleteState);
            renderer.renderFingerprintState(viewState.exitClicked);
            renderer.renderDemoExit(viewState.isDemoExit);
            return;
        }
        boolean isLoadingChanged = newState.isLoading != oldState.isLoading;
        // message, keyBoardState and fingerprintState are compared without a null check, so they
        // must never be null in either state.
        boolean isMessageChanged = !newState.message.equals(oldState.message);
        boolean isErrorMessageChanged = !valuesEqual(newState.errorMessage,
                oldState.errorMessage);
        // renderFingerprintError takes loading, message and error together, so a change to any one
        // of them re-renders it.
        if (isLoadingChanged || isMessageChanged || isErrorMessageChanged) {
            renderer.renderFingerprintError(newState.isLoading, newState.message,
                    newState.errorMessage);
        }
        if (!newState.keyBoardState.equals(oldState.keyBoardState)||!newState.fingerprintState.equals(oldState.fingerprintState)) {
            renderer.renderKeyboardState(newState.keyBoardState, newState.fingerprintState);
        }
        if (isMessageChanged) {
            renderer.renderErrorMessage(newState.message);
        }
        // Either a new code or a new size redraws the code row, because both go into the same
        // call.
        if (!valuesEqual(newState.code, oldState.code) || newState.codeSize != oldState.codeSize) {
            renderer.renderCodeSize(newState.code, newState.codeSize);
        }
        if (isLoadingChanged || isErrorMessageChanged) {
            renderer.renderLoading(newState.isLoading, newState.errorMessage);
        }
        if (!valuesEqual(newState.pinCodeSetError, oldState.pinCodeSetError)) {
            renderer.renderPinCodeSetError(newState.pinCodeSetError);
        }
        if (newState.pinCompleteState != oldState.pinCompleteState) {
            renderer.renderPinComplete(newState.pinCompleteState);
        }
        if (newState.exitClicked != oldState.exitClicked) {
            renderer.renderFingerprintState(newState.exitClicked);
        }
        if (!valuesEqual(newState.isDemoExit, oldState.isDemoExit)) {
            renderer.renderDemoExit(newState.isDemoExit);
        }
    }
}
