/*
 * Drives the code-confirmation step of password recovery. createIntents turns view actions and the
 * model's confirm and send-code state streams into ScreenEvents. reduce folds each event into
 * ViewState, and commandReducer then picks a side effect from the previous and new states. A
 * confirm request reaches the model only when validation passes, a resend uses the trimmed login,
 * and a confirm state that goes from loading to content pushes the change-password route.
 */
package ru.ralvodex.switips.ui.authentication.restore.confirmcode

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.push
import ru.ralvodex.base.ui.core.validator.R
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.authentication.AuthenticationModelImpl
import ru.ralvodex.switips.domain.entities.errors.network.NetworkError
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.core.validator.common.validation.ValidationRuleResult
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.util.AndroidResourceReader

class ConfirmCodePresenter(
    val authenticationModel: AuthenticationModel,
    private val resourceReader: ResourceReader,
    router: Router<SwitipsRoute, in RouteContext>,
    val login: String,
    schedulers: AppSchedulers
) : BaseMviPresenter<ConfirmCodeScreen.View, ConfirmCodeScreen.ViewState, ScreenEvent>(schedulers) {

    /**
     * The parameter accepts any RouteContext supertype. It is stored under the exact type so that
     * push can be called on it.
     */
    @Suppress("UNCHECKED_CAST")
    private val router = router as Router<SwitipsRoute, RouteContext>

    /**
     * A custom getter builds a fresh state on each read: no validation results, and no send or
     * confirm state.
     */
    override val initialState get() = ConfirmCodeScreen.ViewState(
        validationState = emptyList(),
        sendNewCodeState = null,
        confirmCodeState = null
    )

    override fun createIntents() = listOf(
        intent(ConfirmCodeScreen.View::confirmCodeIntent)
            .map { ConfirmCodeRequested(it) },
        intent {
            (authenticationModel as AuthenticationModelImpl).confirmRecoverState
        }
            .map {
                // Model state becomes an LCE state with a UI message. A wrong-verification-code
                // server error is also flagged separately, so that reduce can mark the field
                // invalid.
                ConfirmCodeStateChanged(
                    state = LceStateGeneric(
                        isLoading = it.isLoading,
                        content = it.data,
                        error = it.error?.let { errorToUiMessage(it, resourceReader) }
                    ),
                    isWrongCodeError = it.error is NetworkError.ServerError.WrongVerificationCode
                )
            },

        intent(ConfirmCodeScreen.View::confirmCodeErrorDismissed).map { ConfirmCodeErrorDismissed() },
        intent(ConfirmCodeScreen.View::sendNewCodeErrorDismissed).map { SendNewCodeErrorDismissed() },
        intent(ConfirmCodeScreen.View::sendNewCodeIntent).map { SendNewCodeRequested() },
        intent { authenticationModel.sendCodeState }
            .skipWhile { !it.isLoading }
            .map {
                // The skipWhile above drops emissions until the first one that is loading. A
                // send-code state already held when the screen subscribes therefore stays hidden
                // until a new send starts.
                SendNewCodeStateChanged(
                    state = LceStateGeneric(
                        isLoading = it.isLoading,
                        content = it.data,
                        error = it.error?.let { errorToUiMessage(it, resourceReader) }
                    )
                )
            },
        intent(ConfirmCodeScreen.View::sendNewCodeSuccessDismissed).map { SendNewCodeSuccessDismissed() }
    )

    /**
     * Runs after reduce. It returns a lambda to execute, or null when no side effect is needed.
     */
    override fun commandReducer(previousState: ConfirmCodeScreen.ViewState, newState: ConfirmCodeScreen.ViewState, event: ScreenEvent): (() -> Any?)? {
        return when (event) {
            is ConfirmCodeRequested -> {
                // The validation state comes from reduce, so a blank code yields one unsatisfied
                // rule and no request. An empty list makes all() true.
                if (newState.validationState.all { it.isSatisfied }) {
                    {
                        (authenticationModel as AuthenticationModelImpl).confirmPasswordRecover(event.code)
                        // The lambda yields null whatever the model call returns.
                        null
                    }
                } else {
                    null
                }
            }
            is SendNewCodeRequested -> {
                {
                    (authenticationModel as AuthenticationModelImpl).sendAnotherPasswordRecoverCode(login.trim())
                }
            }
            is ConfirmCodeStateChanged ->
                if (previousState.confirmCodeState?.isLoading == true && newState.confirmCodeState?.isContent() == true) {
                    // The navigation command is built here and runs when the lambda is invoked.
                    // Requiring a previous loading state keeps a repeated content emission from
                    // navigating twice.
                    val changePasswordCommand = router.push(SwitipsRoute.RestorePasswordChangePassword);
                    { changePasswordCommand() }
                } else {
                    null
                }
            else -> null
        }
    }

    override fun reduce(previousState: ConfirmCodeScreen.ViewState, event: ScreenEvent): ConfirmCodeScreen.ViewState {
        return when (event) {
            is ConfirmCodeRequested -> {
                previousState.copy(
                    validationState = if (event.code.isBlank()) {
                        // isBlank also catches whitespace-only input such as "  ".
                        listOf(ValidationRuleResult((resourceReader as AndroidResourceReader).getString(R.string.lib_confirm_code_validation_error_code), false))
                    } else {
                        emptyList()
                    }
                )
            }
            is ConfirmCodeStateChanged -> {
                // On a wrong code, the field is marked invalid by a rule whose message is a
                // non-breaking space. Otherwise the earlier validation is kept.
                previousState.copy(
                    validationState = if (event.isWrongCodeError)
                        listOf(ValidationRuleResult("\u00a0", false))
                    else previousState.validationState,
                    confirmCodeState = event.state
                )
            }
            is SendNewCodeStateChanged -> {
                previousState.copy(sendNewCodeState = event.state)
            }
            is SendNewCodeRequested -> {
                // no-op
                previousState
            }
            is ConfirmCodeErrorDismissed -> {
                // Clearing the confirm state removes its error from the view.
                previousState.copy(confirmCodeState = null)
            }
            is SendNewCodeErrorDismissed -> {
                // Both the error and the success dismissals reset the same field to null.
                previousState.copy(sendNewCodeState = null)
            }
            is SendNewCodeSuccessDismissed -> {
                previousState.copy(sendNewCodeState = null)
            }
        }
    }
}
