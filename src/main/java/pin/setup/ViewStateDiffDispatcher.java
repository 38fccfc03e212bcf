package pin.setup;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Renders only the parts of a PinSetupScreen.ViewState that differ from the previous state.
 */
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
    public final void a(PinSetupScreen.ViewState newState, PinSetupScreen.ViewState oldState) {
        // With no previous state, every renderer call runs exactly once, in the same order as the
        // diff checks below.
        if (oldState == null) {
            PinSetupScreen.ViewState viewState = newState;
            renderer.renderLoadingError(viewState.isLoading, viewState.message, viewState.errorMessage);
            renderer.renderKeyboardState(viewState.keyBoardState);
            renderer.renderMessage(viewState.message);
            renderer.renderCodeSize(viewState.code, viewState.codeSize);
            renderer.renderMessageFirst(viewState.messageFirst);
            renderer.renderFirstCodeSize(viewState.firstCode, viewState.codeSize);
            renderer.renderLoading(viewState.isLoading, viewState.errorMessage);
            renderer.renderPinCodeSetError(viewState.pinCodeSetError);
            renderer.renderPinSetupFinished(viewState.isPinSetupSuccessfullyFinished);
            return;
        }
        boolean isLoadingChanged = newState.isLoading != oldState.isLoading;
        // message, keyBoardState and messageFirst are compared without a null check, so they must
        // never be null in either state.
        boolean isMessageChanged = !newState.message.equals(oldState.message);
        boolean isErrorMessageChanged = !valuesEqual(newState.errorMessage,
                oldState.errorMessage);
        // The loading and error block depends on three fields, so a change to any one of them
        // re-renders it.
        if (isLoadingChanged || isMessageChanged || isErrorMessageChanged) {
            renderer.renderLoadingError(newState.isLoading, newState.message, newState.errorMessage);
        }
        if (!newState.keyBoardState.equals(oldState.keyBoardState)) {
            renderer.renderKeyboardState(newState.keyBoardState);
        }
        if (isMessageChanged) {
            renderer.renderMessage(newState.message);
        }
        // codeSize feeds both code rows, so a size change redraws both even when neither code
        // changed.
        boolean isCodeSizeChanged = newState.codeSize != oldState.codeSize;
        if (!valuesEqual(newState.code, oldState.code) || isCodeSizeChanged) {
            renderer.renderCodeSize(newState.code, newState.codeSize);
        }
        if (!newState.messageFirst.equals(oldState.messageFirst)) {
            renderer.renderMessageFirst(newState.messageFirst);
        }
        if (!valuesEqual(newState.firstCode, oldState.firstCode) || isCodeSizeChanged) {
            renderer.renderFirstCodeSize(newState.firstCode, newState.codeSize);
        }
        if (isLoadingChanged || isErrorMessageChanged) {
            renderer.renderLoading(newState.isLoading, newState.errorMessage);
        }
        if (!valuesEqual(newState.pinCodeSetError, oldState.pinCodeSetError)) {
            renderer.renderPinCodeSetError(newState.pinCodeSetError);
        }
        if (newState.isPinSetupSuccessfullyFinished != oldState.isPinSetupSuccessfullyFinished) {
            renderer.renderPinSetupFinished(newState.isPinSetupSuccessfullyFinished);
        }
    }
}
