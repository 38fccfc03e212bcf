/*
 * Declares the contract for the PIN entry screen in an MVI style: an immutable ViewState snapshot,
 * a View that extends MviView over that state and exposes every user input as an RxJava
 * Observable, and a ViewStateRenderer that draws the state piece by piece. Input travels out of
 * the View as these Observables, and output comes back as a ViewState. The renderer methods take
 * individual ViewState fields, several of them in pairs or triples, so a caller has to pull those
 * fields out and pass them together. Nothing in these types fixes the order in which the renderer
 * methods run.
 */
package pin.enter

import authentication.PinViewState
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.authentication.FingerprintStoreState

/**
 * Acts only as a namespace: it declares no members of its own, just the nested ViewState, View and
 * ViewStateRenderer.
 */
interface PinEnterScreen {
    /**
     * Immutable snapshot. code and the message fields are nullable and reach the renderer as they
     * are. isDemoExit stays nullable all the way through.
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

        val isDemoExit : Boolean?,
        val isAttemptsExhausted: Boolean = false,
        val isFingerprintEnabled: Boolean = false

    )

    /**
     * User intents, each exposed as an Observable.
     */
    interface View : MviView<ViewState> {
        /**
         * Emits PinViewState values, the same type stored in ViewState.keyBoardState and carried
         * by UpdateKeyboardState.
         */
        fun setViewStateIntent(): Observable<PinViewState>
        /**
         * Its Boolean matches FingerprintAutoOpen.enable and
         * PinEnterScreenKey.autoOpenFingerprint.
         */
        fun autoOpenFingerprintIntent(): Observable<Boolean>
        /**
         * Each emission is one Char, the same payload type as AddDigit.digit.
         */
        fun addDigitIntent(): Observable<Char>
        /**
         * This and the remaining Unit intents carry no data; only the moment of emission matters.
         */
        fun removeDigitIntent(): Observable<Unit>
        fun useFingerprintIntent(): Observable<Unit>
        fun exitIntent(): Observable<Unit>
        fun pinAlertClosedIntent(): Observable<Unit>
        fun pinEnterExitIntent(): Observable<Unit>
        fun pinInitializationDeclinedIntent(): Observable<Unit>
        fun pinCodeSetErrorDismissedIntent(): Observable<Unit>
    }

    /**
     * Several methods take more than one ViewState field, so those values must be passed together
     * from the same snapshot.
     */
    interface ViewStateRenderer {
        fun renderKeyboardState(keyBoardState: PinViewState,
                                fingerprintState: FingerprintStoreState)

        /**
         * code may be null, as in ViewState, so implementations must cope with a null code next to
         * a non-null codeSize.
         */
        fun renderCodeSize(code: String?, codeSize: Int)
        /**
         * message is nullable here even though ViewState.message is a non-null String.
         */
        fun renderLoading(isLoading: Boolean, message: String?)
        /**
         * message is non-null while errorMessage may be null, so a null errorMessage has to be
         * handled.
         */
        fun renderPinLabel(
            isLoading: Boolean,
            message: String,
            errorMessage: String?)


        fun renderDemoExit(isDemoExit : Boolean?)

        fun renderPinComplete(complete: Boolean)

        fun renderMessage(message: String)

        fun renderPinCodeSetError(pinCodeSetError: String?)

        fun confirmExit(exitClicked: Boolean)
    }
}
