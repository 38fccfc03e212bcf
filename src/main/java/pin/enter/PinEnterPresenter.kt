/*
 * Drives the PIN entry screen as an MVI presenter: getIntents turns view events and the PIN
 * model's verification stream into ScreenAction values, reduce folds each action into a new
 * ViewState, and createEffect then picks a navigation command from the old and new state. Typing
 * digits builds the code in state, and from the fourth digit on reduce starts verification through
 * pinCodeModel. The outcome returns on verifyPinCodeState as a PinVerificationResult. That
 * result's reduce step and effect step must agree, because the effect reads the keyboard mode of
 * the previous state after reduce has already rewritten it. Logout is called from reduce when the
 * PIN is declined and when attempts run out.
 */
package pin.enter

import authentication.FingerprintDialogMode
import authentication.PinViewState
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.core.util.push
import ru.ralvodex.base.ui.core.util.pushAndRemoveUntil
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.authentication.FingerprintModel
import ru.ralvodex.switips.domain.authentication.PinCodeModel
import ru.ralvodex.switips.domain.entities.authentication.FingerprintStoreState
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.repository.authentication.PinVerifyException
import ru.ralvodex.switips.ui.auth.pin.R
import ru.ralvodex.switips.ui.core.mappers.lceStateToUiModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import timber.log.Timber

class PinEnterPresenter(
    private val router: Router<SwitipsRoute, in RouteContext>,
    private val pinCodeModel: PinCodeModel,
    private val fingerprintModel: FingerprintModel,
    private val authModel: AuthenticationModel,
    private val prefsModel: AppPreferencesModel,
    private val resourceReader: ResourceReader,
    schedulers: AppSchedulers
) : BaseMviPresenter<PinEnterScreen.View, PinEnterScreen.ViewState, ScreenAction>(schedulers) {

    /**
     * Returns a deferred navigation command, or null when the action needs none; the router call
     * is made here and only the returned lambda runs later.
     */
    override fun createEffect(
        previousState: PinEnterScreen.ViewState,
        newState: PinEnterScreen.ViewState,
        action: ScreenAction
    ): (() -> Unit)? {
        if (action is PopUpAction) {
            val command = router.pop()
            return { command() }
        } else if (action is FingerprintAutoOpen) {
            // Auto-open shows the fingerprint dialog only when the stored fingerprint is in use
            // and the view asked for it; otherwise control falls through to null.
            if (newState.fingerprintState == FingerprintStoreState.InUse && action.enable) {
                val command = router.push(SwitipsRoute.FingerprintDialogScreen(FingerprintDialogMode.Decrypt))
                return { command() }
            }
        } else if (action is FingerprintClicked) {
            val command = router.push(SwitipsRoute.FingerprintDialogScreen(FingerprintDialogMode.Decrypt))
            return { command() }
        } else if (action is PinVerificationResult) {
            // Navigation follows only a verification that completes while loading, since reduce
            // keeps isLoading true when content arrives after a loading state. After an error
            // keepLoading is false, so isLoading comes only from the result itself.
            if(previousState.isLoading && newState.isLoading) {
                if (newState.pinCodeSetError == null) {
                    // This switches on the previous keyboard mode because reduce rewrites
                    // keyBoardState for this same action, turning EnterNotEmpty into Enter.
                    when (previousState.keyBoardState) {
                        PinViewState.Verify -> {
                            // A successful Verify replaces this screen with PIN setup using a fade
                            // transition.
                            val command = router.replace(
                                SwitipsRoute.PinSetupScreen(PinViewState.Setup, false),
                                RouteContext(null, RouterTransitionType.Fade)
                            )
                            return { command() }
                        }
                        PinViewState.Clear -> {
                            val command = router.pop()
                            return { command() }
                        }
                        PinViewState.Enter, PinViewState.EnterNotEmpty -> {
                            // Both entry modes end a successful verification on the home screen, as
                            // the fingerprint dialog does after decrypting.
                            val command = router.pushAndRemoveUntil(SwitipsRoute.defaultRoute()) { false }
                            return { command() }
                        }
                        else -> {}
                    }
                }
            }
        }
        return null
    }

    /**
     * Built anew on each read; blockingFirst blocks the calling thread until the fingerprint model
     * emits its first store state. Arguments are positional, so their order must follow the
     * ViewState constructor.
     */
    override val initialState: PinEnterScreen.ViewState get() {
        return PinEnterScreen.ViewState(
            PinViewState.Enter,
            fingerprintModel.observeFingerprintStoreState().blockingFirst(),
            "",
            null,
            4,
            null,
            false,
            false,
            null,
            5,
            null,
            false,
            false,
            false,
            false,
            false,
            null
        )
    }

    /**
     * The last two sources do not come from the view: verification results come from pinCodeModel,
     * and the logout stream is wrapped in intent although its lambda ignores the view.
     */
    override fun getIntents(): List<Observable<out ScreenAction>> {
        return listOf(
            intent { it.setViewStateIntent() }.map { UpdateKeyboardState(it) },
            intent { it.autoOpenFingerprintIntent() }.map { FingerprintAutoOpen(it) },
            intent { it.addDigitIntent() }.map { AddDigit(it) },
            intent { it.removeDigitIntent() }.map { DigitRemoved },
            intent { it.useFingerprintIntent() }.map { FingerprintClicked },
            intent { it.exitIntent() }.map { ExitClicked },
            intent { it.pinAlertClosedIntent() }.map { AlertClosed },
            intent { it.pinEnterExitIntent() }.map { PopUpAction },
            intent { it.pinInitializationDeclinedIntent() }.map { DismissPin },
            intent { it.pinCodeSetErrorDismissedIntent() }.map { DismissPinCodeSetError },

            pinCodeModel.verifyPinCodeState()
                .map { PinVerificationResult(it.lceStateToUiModel(resourceReader), it.error) },
            intent { authModel.logoutState }
                .map { LogoutState(it) }
        )
    }

    /**
     * Logs out as a side effect and hands the state back unchanged, so a reduce step that returns
     * it keeps every field.
     */
    private fun resetAuthentication(currentState: PinEnterScreen.ViewState): PinEnterScreen.ViewState {
        authModel.logout()
        return currentState
    }

    override fun reduce(
        previousState: PinEnterScreen.ViewState,
        action: ScreenAction
    ): PinEnterScreen.ViewState {
        return when (action) {
            is UpdateKeyboardState -> {
                previousState.copy(
                    keyBoardState = action.state,
                    message = when(action.state) {
                        // Both Enter modes share one prompt, as do Verify and Clear.
                        PinViewState.Setup -> resourceReader.getString(R.string.pin_initialization_new_pincode)
                        PinViewState.Enter -> resourceReader.getString(R.string.pin_enter_enter_short_code)
                        PinViewState.EnterNotEmpty -> resourceReader.getString(R.string.pin_enter_enter_short_code)
                        PinViewState.Verify -> resourceReader.getString(R.string.verify_pin_enter_current)
                        PinViewState.Clear -> resourceReader.getString(R.string.verify_pin_enter_current)
                    }
                )
            }
            is AddDigit -> {
                // A null code counts as empty. Example: code 123 plus digit 4 gives 1234, length
                // 4, so verification starts, and Enter becomes EnterNotEmpty on the first digit.
                val myOldCode = previousState.code ?: ""
                val newCode = StringBuilder(myOldCode)
                    .append(action.digit)
                    .toString()
                val shouldVerify = newCode.length >= 4
                val currentState = previousState.copy(
                    code = newCode,
                    keyBoardState = if(previousState.keyBoardState == PinViewState.Enter) PinViewState.EnterNotEmpty else previousState.keyBoardState,
                    errorMessage = null
                )
                // Verification is started from inside reduce with the code just built; every
                // further digit past the fourth starts it again.
                if(shouldVerify) {
                    pinCodeModel.verifyPinCode(pinCode = currentState.code!!)
                }
                return currentState
            }
            is UpdatePinCodeEnterResult -> {
                // Success is marked only where a loading state meets a finished result whose error
                // has no message; any other result copies the state unchanged.
                if (previousState.isLoading && !action.result.isLoading && action.result.error?.message == null) {
                    return previousState.copy(isPinEnterSuccessfullyFinished = true)
                }
                previousState.copy()
            }
            is PinVerificationResult -> {
                action.state.error?.let { Timber.e(it, "pin verification failed") }
                val error = action.error
                // A PinVerifyException carries the remaining count; any other error, or none,
                // keeps the count already in state.
                val attemptsLeft = if (error is PinVerifyException) error.attemptsLeft else previousState.attemptsLeft
                // Content arriving while a request was loading keeps the screen loading, so
                // createEffect sees loading on both sides and navigates.
                val keepLoading = previousState.isLoading && action.state.isContent
                // Both entry modes fall back to Enter; Verify and Clear stay. Setup becomes
                // EnterNotEmpty.
                val keyBoardState = if (previousState.keyBoardState == PinViewState.Enter ||
                    previousState.keyBoardState == PinViewState.EnterNotEmpty
                ) {
                    PinViewState.Enter
                } else if (previousState.keyBoardState == PinViewState.Verify || previousState.keyBoardState == PinViewState.Clear) {
                    previousState.keyBoardState
                } else {
                    PinViewState.EnterNotEmpty
                }
                val errorMessage = if (error != null) {
                    // The remaining count is both the plural quantity and the format argument; for
                    // example, 2 picks the plural form for 2 and inserts 2.
                    resourceReader.getQuantityString(R.plurals.pin_validation_error_invalid_code, attemptsLeft, attemptsLeft)
                } else {
                    null
                }
                val currentState = previousState.copy(
                    keyBoardState = keyBoardState,
                    code = if (error != null) null else previousState.code,
                    errorMessage = errorMessage,
                    isLoading = keepLoading || action.state.isLoading,
                    isPinEnterSuccessfullyFinished = error == null,
                    attemptsLeft = attemptsLeft,
                    isAttemptsExhausted = attemptsLeft <= 0,
                    isFingerprintEnabled = previousState.fingerprintState == FingerprintStoreState.InUse
                )
                // Only an error that ends a loading request with no attempts left logs out; the
                // state resetAuthentication returns is discarded here.
                if (previousState.isLoading && action.state.isError && currentState.attemptsLeft <= 0) {
                    resetAuthentication(previousState)
                }
                // In Clear mode a successful verification goes on to disable the PIN, and the
                // state stays loading.
                if (keepLoading && currentState.keyBoardState == PinViewState.Clear) {
                    pinCodeModel.disablePinCode()
                    return currentState.copy(isLoading = true)
                }
                currentState
            }
            is DigitRemoved -> {
                // Drops the last character if there is one. Example: code 1 in EnterNotEmpty
                // becomes empty and switches to Enter, while Clear or Setup with any code becomes
                // EnterNotEmpty.
                var code = previousState.code ?: ""
                if (code.isNotEmpty()) {
                    code = code.substring(0, code.length - 1)
                }
                val keyBoardState = if (code.isEmpty() &&
                    (previousState.keyBoardState == PinViewState.Enter || previousState.keyBoardState == PinViewState.EnterNotEmpty)
                ) {
                    PinViewState.Enter
                } else if (previousState.keyBoardState == PinViewState.Verify) {
                    PinViewState.Verify
                } else {
                    PinViewState.EnterNotEmpty
                }
                previousState.copy(
                    keyBoardState = keyBoardState,
                    code = code,
                    errorMessage = null
                )
            }
            is DismissPinCodeSetError -> {
                (previousState.copy(isLoading = false, pinCodeSetError = null) to null).first
            }
            is ExitClicked -> {
                // exitClicked is raised by the exit button and lowered again when the alert
                // closes.
                previousState.copy(exitClicked = true)
            }
            is AlertClosed -> {
                previousState.copy(exitClicked = false)
            }
            is DismissPin -> {
                // Declining the PIN logs out and leaves the state as it is.
                resetAuthentication(previousState)
            }
            is LogoutState -> {
                // Only the loading flag follows the logout stream.
                previousState.copy(
                    isLoading = action.state.isLoading
                )
            }
            else -> previousState.copy()
        }
    }
}
