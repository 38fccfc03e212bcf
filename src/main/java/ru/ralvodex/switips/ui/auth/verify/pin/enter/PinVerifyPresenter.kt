/*
 * Drives the PIN verification screen with a unidirectional state loop. View events, the PIN
 * model's verification stream and the logout state are turned into actions, and reduce folds each
 * action into the next ViewState. createEffect then compares the old and new state to decide on
 * navigation. The reducer also starts work directly: it begins verification once four digits are
 * entered, disables the PIN after a successful clear, and logs out when no attempts remain. The
 * outcome of that work returns as PinVerificationResult and LogoutState actions.
 */
package ru.ralvodex.switips.ui.auth.verify.pin.enter

import authentication.FingerprintDialogMode
import authentication.NextScreenAfterAuth
import authentication.PinViewState
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.core.util.push
import ru.ralvodex.base.ui.core.util.toCommand
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.authentication.FingerprintModel
import ru.ralvodex.switips.domain.authentication.PinCodeModel
import ru.ralvodex.switips.domain.entities.authentication.FingerprintStoreState
import ru.ralvodex.switips.repository.authentication.PinVerifyException
import ru.ralvodex.switips.ui.auth.verify.R
import ru.ralvodex.switips.ui.auth.verify.pin.enter.PinVerifyScreen.ViewState
import ru.ralvodex.switips.ui.core.mappers.mapToUiModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import timber.log.Timber
import toothpick.Scope

class PinVerifyPresenter(
    val router: Router<SwitipsRoute, RouteContext>,
    val pinCodeModel: PinCodeModel,
    val fingerprintModel: FingerprintModel,
    val authModel: AuthenticationModel,
    val resourceReader: ResourceReader,
    val scope: Scope,
    val nextScreen: NextScreenAfterAuth,
    schedulers: AppSchedulers) : BaseMviPresenter<PinVerifyScreen.View, ViewState, ScreenAction>(schedulers) {
    /**
     * This is a getter, so every read blocks until the fingerprint model emits its current store
     * state.
     */
    override val initialState: ViewState
        get() = ViewState(
            fingerprintState = fingerprintModel.observeFingerprintStoreState().blockingFirst(),
            keyBoardState = PinViewState.Enter
        )

    /**
     * The last two streams come from the domain models rather than the view, so verification
     * results and logout progress enter the reducer like any user action.
     */
    override fun createIntents(): List<Observable<out ScreenAction>> = listOf(
        intent(PinVerifyScreen.View::keyboardStates).map { UpdateKeyboardState(it) },
        intent(PinVerifyScreen.View::fingerprintEnabledChanges).map { FingerprintAutoOpen(it) },
        intent(PinVerifyScreen.View::pinDigitClicks).map { AddDigit(it) },
        intent(PinVerifyScreen.View::backspaceClicks).map { DigitRemoved },
        intent(PinVerifyScreen.View::fingerprintClicks).map { FingerprintClicked },
        intent(PinVerifyScreen.View::exitClicks).map { ExitClicked },
        intent(PinVerifyScreen.View::retryClicks).map { AlertClosed },
        intent(PinVerifyScreen.View::backClicks).map { PopUpAction },
        intent(PinVerifyScreen.View::forgotPinClicks).map { DismissPin },
        intent(PinVerifyScreen.View::dismissClicks).map { DismissPinCodeSetError },
        pinCodeModel.verifyPinCodeState().map { PinVerificationResult(it.mapToUiModel(resourceReader), it.error) },
        intent { authModel.logoutState }.map(::LogoutState)
    )

    override fun reduce(previousState: ViewState, action: ScreenAction): ViewState = with(previousState) {
        when (action) {
            is UpdateKeyboardState ->
                    copy(
                            keyBoardState = action.state,
                            message = when (action.state) {
                                // The prompt follows the keyboard mode, and Enter and
                                // EnterNotEmpty share one prompt, as do Verify and Clear.
                                PinViewState.Setup -> resourceReader.getString(R.string.pin_initialization_new_pincode)
                                PinViewState.Enter, PinViewState.EnterNotEmpty -> resourceReader.getString(R.string.pin_enter_enter_short_code)
                                PinViewState.Verify, PinViewState.Clear -> resourceReader.getString(R.string.verify_pin_enter_current)
                            }
                    )
            is AddDigit -> if (this.code.orEmpty().length >= 4) this else {
                // For example, a code of "123" plus digit "4" gives "1234". That reaches length 4,
                // so verification of "1234" starts below.
                val code =
                    this.code.orEmpty() + action.digit
                // Verification is started from inside the reducer whenever the code has 4 or more
                // digits. Digits typed once the code already has 4 digits are ignored.
                val codeCompleted = code.length >= 4
                val newState = this.copy(
                        keyBoardState =
                                when (keyBoardState) {
                                    // Only the first digit changes the mode, moving it from Enter
                                    // to EnterNotEmpty. Every other mode is kept.
                                    PinViewState.Enter -> PinViewState.EnterNotEmpty
                                    else -> keyBoardState
                                },
                        code = code,
                        errorMessage = null
                )
                if (codeCompleted) {
                    val value = newState.code!!
                    pinCodeModel.verifyPinCode(value)
                }
                newState
            }
            is UpdatePinCodeEnterResult -> {
                // The entry counts as finished only when a load that was running has now stopped
                // without an error message. Otherwise the state is copied unchanged.
                if (this.isLoading && !action.state.isLoading && action.state.error?.message == null) {
                    copy(
                        isPinEnterSuccessfullyFinished = true
                    )
                } else {
                    this.copy()
                }
            }
            is PinVerificationResult -> {
                action.state.error?.let { Timber.e(it, "pin verification failed") }
                val pinVerifyException = action.error
                // The remaining count comes from a PinVerifyException when there is one. Any other
                // error, or none, keeps the previous count.
                val attemptsLeft =
                    if (pinVerifyException != null && pinVerifyException is PinVerifyException) {
                        pinVerifyException.attemptsLeft
                    } else {
                        this.attemptsLeft
                    }
                // Success counts only if a verification was in flight, so a success emission
                // arriving while idle triggers nothing.
                val pinVerificationSuccess = isLoading && action.state.isSuccess()
                // EnterNotEmpty falls back to Enter, Verify and Clear are kept, and any other mode
                // such as Setup becomes EnterNotEmpty.
                val keyboardState = when (keyBoardState) {
                    PinViewState.Enter, PinViewState.EnterNotEmpty ->
                            PinViewState.Enter
                    PinViewState.Verify ->
                            PinViewState.Verify
                    PinViewState.Clear ->
                            PinViewState.Clear
                    else ->
                            PinViewState.EnterNotEmpty
                }
                // A failed attempt clears the typed code so the user starts again from an empty
                // field.
                val code =
                    if (pinVerifyException != null) null
                    else this.code
                val success = pinVerifyException == null
                // Loading stays true after a success, which lets createEffect see loading in both
                // the previous and the new state and navigate.
                val isLoading =
                    pinVerificationSuccess
                            || action.state.isLoading
                // For example, an attemptsLeft of 2 selects the plural form for 2 and formats it
                // into the message.
                val retryMessage =
                    when (pinVerifyException) {
                        null -> null
                        else -> resourceReader.getQuantityString(R.plurals.pin_validation_error_invalid_code, attemptsLeft, attemptsLeft)
                    }
                val newState = this.copy(
                    keyBoardState = keyboardState,
                    code = code,
                    errorMessage = retryMessage,
                    isLoading = isLoading,
                    isPinEnterSuccessfullyFinished = success,
                    attemptsLeft = attemptsLeft,
                    attemptsExhausted = attemptsLeft <= 0
                )
                // Logout runs only when a running verification ends in error and the count has
                // reached zero or below.
                if (this.isLoading && action.state.isError()
                        && newState.attemptsLeft <= 0) {
                    logout(this)
                }
                // In Clear mode a successful check disables the PIN and keeps loading on while
                // that runs.
                if (pinVerificationSuccess && newState.keyBoardState == PinViewState.Clear) {
                    pinCodeModel.disablePinCode()
                    newState.copy(
                        isLoading = true
                    )
                } else newState
            }
            is DigitRemoved -> {
                // Removing from an empty code leaves it empty rather than failing.
                fun String.removeLast() = when {
                    isEmpty() -> this
                    else -> substring(0, length - 1)
                }
                val code = this.code.orEmpty().removeLast()
                // An emptied code returns Enter or EnterNotEmpty to Enter. Verify is always kept,
                // and every other mode becomes EnterNotEmpty whether or not digits remain.
                val keyBoardState =
                    if (code.isEmpty()) {
                        when (keyBoardState) {
                            PinViewState.Enter, PinViewState.EnterNotEmpty ->
                                PinViewState.Enter
                            else ->
                                when (keyBoardState) {
                                    PinViewState.Verify -> PinViewState.Verify
                                    else -> PinViewState.EnterNotEmpty
                                }
                        }
                    } else when (keyBoardState) {
                        PinViewState.Verify -> PinViewState.Verify
                        else -> PinViewState.EnterNotEmpty
                    }
                this.copy(
                    keyBoardState = keyBoardState,
                    code = code,
                    errorMessage = null
                )
            }
            is DismissPinCodeSetError ->
                this.copy(
                    isLoading = false,
                    pinCodeSetError = null
                )
            is ExitClicked ->
                this.copy(
                    exitClicked = true
                )
            is AlertClosed ->
                this.copy(
                    exitClicked = false
                )
            is DismissPin ->
                logout(this)
            is LogoutState ->
                this.copy(
                    isLoading = action.state.isLoading
                )
            else ->
                this.copy()
        }
    }

    /**
     * Starts logout and returns the state unchanged. The loading flag is updated later, when the
     * model's logout state arrives as a LogoutState action.
     */
    fun logout(state: ViewState): ViewState {
        authModel.logout()
        return state
    }

    /**
     * Returns a navigation command to run, or null when the action needs no navigation.
     */
    override fun createEffect(
        previousState: ViewState,
        newState: ViewState,
        action: ScreenAction
    ): (() -> Unit)? =
        when {
            action is PopUpAction -> {
                router.backCommand()
            }
            // The dialog opens automatically only when the fingerprint store is in use and the
            // view reports that auto-open is enabled.
            action is FingerprintAutoOpen -> {
                if (newState.fingerprintState == FingerprintStoreState.InUse
                    && action.enable) {
                    router.push(SwitipsRoute.FingerprintVerifyDialogScreen(FingerprintDialogMode.Decrypt, nextScreen))
                } else null
            }
            action is FingerprintClicked -> {
                router.push(SwitipsRoute.FingerprintVerifyDialogScreen(FingerprintDialogMode.Decrypt, nextScreen))
            }
            // Matches the state the reducer produces after a successful check: loading in both
            // states and no PIN setup error.
            action is PinVerificationResult
                    && previousState.isLoading
                    && newState.isLoading
                    && newState.pinCodeSetError == null -> {
                // The mode before the result picks the destination. Entry goes to the next screen
                // after auth, Verify opens PIN setup with a fade transition, and Clear goes back.
                when(previousState.keyBoardState) {
                    PinViewState.Enter, PinViewState.EnterNotEmpty -> {
                        nextScreen.toCommand(router, scope, pinCodeModel)
                    }
                    PinViewState.Verify -> {
                        router.push(SwitipsRoute.PinSetupScreen(PinViewState.Setup, false),
                                RouteContext(null, RouterTransitionType.Fade))
                    }
                    PinViewState.Clear -> {
                        router.backCommand()
                    }
                    else -> null
                }
            }
            else -> null
        }
}
