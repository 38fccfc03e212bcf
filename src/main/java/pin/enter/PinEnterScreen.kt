package pin.enter

import authentication.PinViewState
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.authentication.FingerprintStoreState

interface PinEnterScreen {
    /**
     * Immutable snapshot. code and the message fields are nullable, but the renderer takes
     * non-null Strings, so nulls must be resolved before rendering. isDemoExit stays nullable all
     * the way through.
     */
    data class ViewState(
        val keyBoardState: PinViewState,
        val fingerprintState: FingerprintStoreState,
        val message: String,
        val code: String?,
        val codeSize: Int,
        val errorMessage: String?,
        val isLoading: Boolean,
        val isPinEnterSuccessfullyFinished: Boolean,
        val pinCodeSetError: String?,
        val attemptsLeft: Int,
        val forcedPinDisableErrorMessage: String?,

        val showFingerprintErrorInitializationDialog: Boolean,
        val pinCompleteState : Boolean,
        val exitClicked : Boolean,
        val clearPinState : Boolean,

        val reloadActivity : Boolean,

        val isDemoExit : Boolean?

    )

    /**
     * User intents are exposed as Observables, some through functions and some through properties.
     */
    interface View : MviView<ViewState> {
        fun showBackClicks(): Observable<Unit>
        fun keyboardStateChanges(): Observable<PinViewState>
        fun forgotPinClicks(): Observable<Unit>
        fun fingerprintEnabledChanges(): Observable<Boolean>

        val submitClicks:  Observable<Unit>
        val retryClicks: Observable<Unit>
        val logoutClicks: Observable<Unit>
        val fingerprintClicks: Observable<Unit>
        val digitClicks: Observable<Char>
        val deleteClicks: Observable<Unit>
    }

    /**
     * One method per part of ViewState, so each part can be drawn on its own.
     */
    interface ViewStateRenderer {
        fun renderKeyboardState(keyBoardState: PinViewState,
                                fingerprintState: FingerprintStoreState)

        fun renderCodeSize(code: String, codeSize: Int)
        fun renderLoading(isLoading: Boolean, message: String)
        fun renderFingerprintError(
            isVisible: Boolean,
            message: String,
            errorMessageMax: String)


        fun renderDemoExit(isDemoExit : Boolean?)

        fun renderPinComplete(complete: Boolean)

        fun renderErrorMessage(errorMessage: String)

        fun renderPinCodeSetError(pinCodeSetError: String)

        fun renderFingerprintState(enabled: Boolean)
    }
}
