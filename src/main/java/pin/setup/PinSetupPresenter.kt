/*
 * Drives a PIN setup screen in model-view-intent style: view events and model streams become
 * actions, reduce folds each action into a new immutable view state, and commandReducer turns
 * chosen transitions into navigation. The user types a PIN and then types it again to confirm it.
 * On a match, reduce calls the PIN model to enable the PIN and marks the state as loading. Updates
 * from enablePinCodeState, paired with the fingerprint store state, then end loading or record an
 * error. Only a change from loading to done with no error triggers navigation: to a fingerprint or
 * PayPass suggestion, back, or home.
 */
package pin.setup

import authentication.PinViewState
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.core.util.pushAndRemoveUntil
import ru.ralvodex.base.ui.core.util.pushReplacement
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.authentication.FingerprintModel
import ru.ralvodex.switips.domain.authentication.PinCodeModel
import ru.ralvodex.switips.domain.entities.authentication.FingerprintStoreState
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.ui.auth.pin.R
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import javax.inject.Inject

class PinSetupPresenter @Inject constructor(
    private val router: Router<SwitipsRoute, RouteContext>,
    private val pinCodeModel: PinCodeModel,
    private val fingerprintModel: FingerprintModel,
    authModel: AuthenticationModel,
    private val resourceReader: ResourceReader,
    private val appPreferencesModel: AppPreferencesModel,
    schedulers: AppSchedulers
) : BaseMviPresenter<
    PinSetupScreen.View,
    PinSetupScreen.ViewState,
    ScreenAction
>(schedulers) {
    // A new state object is built on each read, and it opens the keyboard in PinViewState.Setup.
    override val initialState get() = PinSetupScreen.ViewState(
        PinViewState.Setup, "", "", null, null, 4, null, false, false, false, null, 5, null, false, false
    )

    // Each view stream maps to one action type; the last stream pairs every PIN-enabling state
    // with the fingerprint store state, and switchMap drops the previous fingerprint subscription
    // when a new PIN state arrives.
    override fun createIntents(): List<Observable<out ScreenAction>> = listOf(
        intent { it.viewStates() }.map { UpdateKeyboardState(it) },
        intent { it.digitClicks() }.map { AddDigit(it) },
        intent { it.backspaceClicks() }.map { DigitRemoved },
        intent { it.okClicks() }.map { DismissScreen },
        intent { it.confirmClicks() }.map { DismissPinCodeSetError },
        intent { it.fromSetupStream() }.map { FromSetupState(it) },
        intent {
            // startWith(NotInitialized) emits an UpdatePinCodeSetupState action as soon as a PIN
            // state arrives, without waiting for the fingerprint store to emit.
            pinCodeModel.enablePinCodeState()
        }.switchMap { pinCodeState ->
            fingerprintModel.observeFingerprintStoreState()
                .startWith(FingerprintStoreState.NotInitialized)
                .map { UpdatePinCodeSetupState(pinCodeState, it) }
        }
    )

    override fun reduce(previousState: PinSetupScreen.ViewState, action: ScreenAction): PinSetupScreen.ViewState {
        val state = previousState
        return when (action) {
            is UpdateKeyboardState -> {
                val upd = when (action.state) {
                    // Only the Setup keyboard shows a prompt; every other mode clears the message.
                    PinViewState.Setup -> resourceReader.getString(R.string.pin_initialization_new_pincode)
                    else -> ""
                }
                state.copy(keyBoardState = action.state, message = upd)
            }

            is AddDigit -> {
                // A null code counts as empty, so the first digit after a reset starts a new
                // buffer.
                val code = state.code.orEmpty() + action.digit
                // Four digits complete an entry; for example, "123" plus "4" gives "1234" and
                // codeFilled is true.
                val codeFilled = code.length >= 4

                val currentState = state.keyBoardState
                // Only Enter changes, to EnterNotEmpty once a digit is typed; every other mode
                // passes through unchanged.
                val newState = if (currentState == PinViewState.Enter) PinViewState.EnterNotEmpty else currentState

                val nextState = when {
                    codeFilled -> {
                        // The new code is taken only when the buffer was shorter than four; if it
                        // already held "1234", a fifth digit yields "12345" but newFirstCode stays
                        // "1234".
                        val newFirstCode = if (state.code.orEmpty().length < 4) code else state.code
                        when {
                            state.isConfirmCodeInput -> {
                                // confirmation screen
                                val confirmState = state.copy(code = newFirstCode)
                                // A match needs a non-empty code equal to the first entry, for
                                // example firstCode "1234" and code "1234".
                                val codeConfirmed = confirmState.run {
                                    !this.code.isNullOrEmpty() && this.code == firstCode
                                }
                                if (codeConfirmed) {
                                    // isLoading stays true until an UpdatePinCodeSetupState action
                                    // reports completion, and commandReducer relies on that change
                                    // to navigate.
                                    confirmState.copy(
                                        isPinSetupSuccessfullyFinished = true,
                                        isLoading = true,
                                        errorMessage = null
                                    )
                                } else {
                                    // On a mismatch only the confirmation buffer is cleared;
                                    // firstCode is kept, so the user retries only the second
                                    // entry.
                                    confirmState.copy(
                                        code = null,
                                        errorMessage = resourceReader.getString(R.string.pin_initialization_mismatch_error)
                                    )
                                }
                            }

                            // In enter or verify modes a full code just stays in the buffer and no
                            // confirmation step starts.
                            newState == PinViewState.EnterNotEmpty || newState == PinViewState.Verify -> {
                                // fill next buffer
                                state.copy(code = code, errorMessage = null)
                            }

                            else -> {
                                // setup screen
                                val mess = state.message
                                // Moving to confirmation saves the completed entry as firstCode
                                // and the current prompt as messageFirst, then empties the buffer
                                // for the second entry.
                                state.copy(
                                    isConfirmCodeInput = true,
                                    code = null,
                                    firstCode = newFirstCode,
                                    messageFirst = mess,
                                    message = resourceReader.getString(R.string.pin_initialization_new_pincode_confirm)
                                )
                            }
                        }
                    }
                    else -> state.copy(
                        keyBoardState = newState,
                        code = code,
                        errorMessage = null
                    )
                }

                // The PIN is enabled inside reduce, as a side effect of the digit that completes a
                // confirmed setup; newState is Setup only when the keyboard was already in Setup.
                when (newState) {
                    PinViewState.Setup -> {
                        if (nextState.isPinSetupSuccessfullyFinished) {
                            // The non-null assertion holds because success is set only when the
                            // confirmed code is non-empty.
                            pinCodeModel.enablePinCode(nextState.code!!)
                        }
                    }
                    else -> {
                        // noop
                    }
                }

                nextState
            }

            is DigitRemoved -> {
                // Null fields become empty strings here, so after a deletion these four fields are
                // never null.
                var code = state.code.orEmpty()
                var firstCode = state.firstCode.orEmpty()
                var newFirstCode = state.firstCode.orEmpty()
                var messageFirst = state.messageFirst.orEmpty()
                var message = state.message.orEmpty()

                var isConfirmCodeInput = state.isConfirmCodeInput

                // When the buffer has characters, only the last one is removed; for example, "123"
                // becomes "12".
                if (code.isNotEmpty()) {
                    // erase 1 char current pin code, beginner code buffer
                    code = code.substring(0, code.length - 1)
                } else {
                    // erase 1 char from repeated beginner pin buffer
                    if (firstCode.isNotEmpty()) {
                        // An empty confirmation buffer backs out of confirmation: the first entry
                        // reopens minus its last digit, so firstCode "1234" becomes code "123"
                        // with firstCode "" and the setup prompt restored.
                        message = resourceReader.getString(R.string.pin_initialization_new_pincode)
                        messageFirst = ""
                        firstCode = ""
                        newFirstCode = firstCode
                        code = state.firstCode.orEmpty()
                        code = code.substring(0, code.length - 1)
                        isConfirmCodeInput = false
                    }
                }

                // If both buffers are empty, only the error message changes, being cleared.
                state.copy(code = code, firstCode = newFirstCode, messageFirst = messageFirst, message = message, errorMessage = null, isConfirmCodeInput = isConfirmCodeInput)
            }

            is DismissPinCodeSetError -> state.copy(isLoading = false, pinCodeSetError = null)
            is UpdatePinCodeSetupState -> {
                // Only the change from a loading screen to a finished model state is handled;
                // every other update returns an unchanged copy.
                when {
                    // A result with a null error message ends loading. Any other message is stored
                    // as pinCodeSetError; loading ends when that error is dismissed.
                    state.isLoading && !action.state.isLoading -> {
                        val message = action.state.error?.message
                        when (message) {
                            null -> return state.copy(isLoading = false)
                            else -> state.copy(pinCodeSetError = message)
                        }
                    }
                    else -> state.copy()
                }
            }
            is FromSetupState -> state.copy(fromSetup = action.fromSetup)
            else -> state.copy()
        }
    }

    // Each router call builds its command here, and the returned lambda only runs it; null means
    // no navigation for this action.
    override fun commandReducer(previousState: PinSetupScreen.ViewState, newState: PinSetupScreen.ViewState, action: ScreenAction): (() -> Unit)? {
        return when (action) {
            is UpdatePinCodeSetupState -> {
                when {
                    // Navigation needs this action to have ended loading with no error; after an
                    // error isLoading stays true, and the later DismissPinCodeSetError is a
                    // different action, so it never navigates.
                    previousState.isLoading && !newState.isLoading && newState.pinCodeSetError == null -> {
                        when {
                            // The fingerprint suggestion comes first, but only for flows started
                            // from setup on a device where fingerprint is available.
                            fingerprintModel.isFingerprintAvailable() && newState.fromSetup -> {
                                val command = router.pushReplacement(SwitipsRoute.FingerprintSetupSuggestionScreen)
                                return { command() }
                            }
                            // Otherwise the PayPass suggestion is shown until the preference
                            // records it as shown.
                            !appPreferencesModel.isSetupPayPassShowed() -> {// PayPass for the first time
                                val command = router.pushReplacement(SwitipsRoute.PaypassSetupSuggestionScreen)
                                return { command() }
                            }
                            else -> {
                                // When neither suggestion applies, the screen pops back to where
                                // it came from unless home is already in the stack.
                                when {
                                    // go back only when the home screen is not already in the back stack
                                    router.currentRoutes().size > 1 &&
                                        router.currentRoutes().none { it.tag() == SwitipsRoute.homeScreen().path } -> {
                                        val command = router.pop()
                                        return { command() }
                                    }
                                    else -> {
                                        // The predicate returns false for every route.
                                        val command = router.pushAndRemoveUntil(SwitipsRoute.homeScreen()) { false }
                                        return { command() }
                                    }
                                }
                            }
                        }
                    }
                    else -> null
                }
            }
            is DismissScreen -> {
                when {
                    // With only this screen on the stack there is nothing to pop, so home replaces
                    // it.
                    router.currentRoutes().size > 1 -> {
                        val command = router.pop()
                        return { command() }
                    }
                    else -> {
                        val command = router.pushReplacement(SwitipsRoute.homeScreen())
                        return { command() }
                    }
                }
            }
            else -> null
        }
    }
}
