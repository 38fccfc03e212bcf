/*
 * Runs the password-recovery send-code screen in MVI style: view intents and the model's send-code
 * state stream become screen events, reduce turns each event into a new view state, and
 * commandReducer picks side effects. A request is validated first in reduce, and commandReducer
 * calls the model only when every rule in that new state is satisfied. When the model's state goes
 * from loading to success, the router pushes the confirm-code route with the returned content.
 */
package ru.ralvodex.switips.ui.authentication.restore.sendcode

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.push
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.authentication.AuthenticationModelImpl
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.core.mappers.validateEmail
import ru.ralvodex.switips.ui.core.mappers.validateLogin
import ru.ralvodex.switips.ui.routing.SwitipsRoute

/**
 * Input field for login can accept two types of input:
 * 1. login
 * 2. email (any input containing '@')
 */
class SendCodePresenter(
    private val authenticationModel: AuthenticationModel,
    private val resourceReader: ResourceReader,
    router: Router<SwitipsRoute, in RouteContext>,
    schedulers: AppSchedulers
) : BaseMviPresenter<SendCodeScreen.View, SendCodeScreen.ViewState, ScreenEvent>(schedulers) {

    @Suppress("UNCHECKED_CAST")
    private val router = router as Router<SwitipsRoute, RouteContext>

    /**
     * A getter, so each read builds a fresh state with no validation results and no request in
     * progress.
     */
    override val initialState get() = SendCodeScreen.ViewState(
        validationState = emptyList(),
        sendCodeState = null
    )

    override fun createIntents(): List<Observable<out ScreenEvent>> {
        val sendCodeRequests = intent(SendCodeScreen.View::sendCodeIntent)
            .map { loginOrEmail -> SendCodeRequested(loginOrEmail) }

        // The model's state becomes an LCE state whose error has already been turned into a UI
        // message string.
        val sendCodeState = intent {
            (authenticationModel as AuthenticationModelImpl).sendCodeState
        }.map { state ->
            val errorMessage = state.error?.let { errorToUiMessage(it, resourceReader) }
            SendCodeStateChanged(LceStateGeneric(state.isLoading, state.content, errorMessage))
        }

        val sendCodeErrorDismisses = intent(SendCodeScreen.View::sendCodeErrorDismissed)
            .map { SendCodeErrorDismissed() }

        return listOf(sendCodeRequests, sendCodeState, sendCodeErrorDismisses)
    }

    override fun commandReducer(
        previousState: SendCodeScreen.ViewState,
        newState: SendCodeScreen.ViewState,
        event: ScreenEvent
    ): (() -> Any?)? = when (event) {
        is SendCodeRequested -> {
            // Reads newState, which reduce has just filled with the results for this same request;
            // an empty list counts as valid because all returns true on it.
            val isValidationSuccessful = newState.validationState.all { it.isSatisfied }

            if (isValidationSuccessful) {
                { authenticationModel.sendPasswordRecoverCode(event.loginOrEmail) }
            } else {
                null
            }
        }
        is SendCodeStateChanged -> {
            // Navigation needs a transition: the previous state must have been loading, so a
            // success seen while it was null or finished does not push again.
            val isHandleableEvent = previousState.sendCodeState?.isLoading == true
            val isSuccess = event.state.isSuccess
            if (isHandleableEvent && isSuccess) {
                router.push(SwitipsRoute.RestorePasswordConfirmCode(event.state.content!!))
            } else {
                null
            }
        }
        else -> null
    }

    override fun reduce(
        previousState: SendCodeScreen.ViewState,
        event: ScreenEvent
    ): SendCodeScreen.ViewState = when (event) {
        is SendCodeRequested -> {
            // Input containing '@' counts as an email, so "a@b" goes to validateEmail and "alice"
            // goes to validateLogin.
            val validationResult = if (event.loginOrEmail.contains('@')) {
                validateEmail(event.loginOrEmail, resourceReader)
            } else {
                validateLogin(event.loginOrEmail, resourceReader)
            }
            previousState.copy(validationState = validationResult)
        }
        is SendCodeStateChanged -> previousState.copy(sendCodeState = event.state)
        is SendCodeErrorDismissed -> previousState.copy(sendCodeState = null)
        is SendCodetoLoginPhone -> previousState
    }

}
