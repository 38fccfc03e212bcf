/*
 * Defines the PIN setup screen contract. ViewState is the full snapshot the presenter produces.
 * View supplies the input streams: digits, backspace, the two relay events, the start mode and the
 * fromSetup flag. ViewSetupStateRenderer splits rendering into one setter per visual part.
 * PinSetupController implements both interfaces.
 */
package pin.setup

import authentication.PinViewState

import io.reactivex.Observable

import ru.ralvodex.base.ui.mvi.core.MviView

class PinSetupScreen {

    /**
     * code is the current entry and firstCode the earlier one shown for comparison. codeSize sets
     * the circle count for both rows.
     */
    data class ViewState(
        val keyBoardState: PinViewState,
        val message: String,
        val messageFirst: String,
        val code: String?,
        val firstCode: String?,
        val codeSize: Int,
        val errorMessage: String?,
        val isLoading: Boolean,
        val isConfirmCodeInput: Boolean,
        val isPinSetupSuccessfullyFinished: Boolean,
        val pinCodeSetError: String?,
        val attemptsLeft: Int,
        val forcedPinDisableErrorMessage: String?,
        val showFingerprintErrorInitializationDialog: Boolean,
        val fromSetup: Boolean)

    /**
     * Each stream is read by the presenter as an intent source. viewStates and fromSetupStream
     * emit one start value each in the controller.
     */
    interface View : MviView<ViewState> {
        fun digitClicks(): Observable<Char>
        fun backspaceClicks(): Observable<Unit>
        fun okClicks(): Observable<Unit>
        fun viewStates(): Observable<PinViewState>
        fun fromSetupStream(): Observable<Boolean>
        fun confirmClicks(): Observable<Unit>
    }

    /**
     * Each setter updates one part of the screen, so the dispatcher can call only those whose
     * inputs changed.
     */
    interface ViewSetupStateRenderer {
        fun setPinLabel(message: String)
        fun setInputState(isLoading: Boolean, errorMessage: String?)
        fun showErrorDialog(message: String?)
        fun setKeyboardState(keyBoardState: PinViewState)
        fun setCodeProgress(code: String?, codeSize: Int)
        fun setFirstPinProgress(firstCode: String?, codeSize: Int)
        fun animateLabels(animate: Boolean, message: String, errorMessage: String?)
        fun showPinSetComplete(show: Boolean)
        fun setFirstLabel(message: String)
    }
}
