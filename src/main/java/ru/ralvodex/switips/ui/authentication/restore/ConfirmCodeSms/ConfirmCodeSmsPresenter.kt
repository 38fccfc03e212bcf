/*
 * Drives the password-recovery SMS code screen. createIntents turns view inputs and
 * AuthenticationModel state streams into ScreenEvent objects. reduce folds each event into an
 * immutable ViewState, and commandReducer picks side effects: confirming the code, asking for a
 * new one, or navigating. The phone is used only when requesting another code. Errors from both
 * model streams become display messages through resourceReader and translateModel before they
 * reach the state.
 */
package ru.ralvodex.switips.ui.authentication.restore.ConfirmCodeSms

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.entities.errors.network.NetworkError
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.authentication.restore.ConfirmCodeSms.ConfirmCodeSmsScreen.View
import ru.ralvodex.switips.ui.authentication.restore.ConfirmCodeSms.ConfirmCodeSmsScreen.ViewState
import ru.ralvodex.switips.ui.core.mappers.error.toUiErrorMessageOrDefault
import ru.ralvodex.switips.ui.core.validator.common.validation.ValidationRuleResult
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

class ConfirmCodeSmsPresenter(
    private val authenticationModel: AuthenticationModel,
    private val resourceReader: ResourceReader,
    private val scope: Scope,
    router: Router<SwitipsRoute, in RouteContext>,
    private val translateModel: TranslateModel,
    private val phone: String,
    schedulers: AppSchedulers
) : BaseMviPresenter<View, ViewState, ScreenEvent>(schedulers = schedulers) {

    /**
     * Stored with an invariant context type so that navigateTo can be called in commandReducer.
     */
    private val router = router as Router<SwitipsRoute, RouteContext>

    /**
     * Because this is a getter, each read builds a fresh state with no validation results and no
     * confirm or resend state.
     */
    override val initialState: ViewState get() =
        ViewState(
            validationState = listOf(),
            confirmCodeSmsState = null,
            sendNewCodeState = null
        )

    override fun createIntents(): List<Observable<out ScreenEvent>> {
        val confirmCodeSmsRequests = intent {
            it.codeInputChanges()
        }.map { code ->
            ConfirmCodeSmsRequested(code = code)
        }
        val confirmCodeSmsStateChanges = intent {
            authenticationModel.confirmRecoverState
        }.map {
            // The check runs on the raw error before mapError replaces it with a UI message,
            // because the error type is no longer available after that.
            val isWrongCodeError = it.error is NetworkError.ServerError.WrongVerificationCode
            ConfirmCodeSmsStateChanged(it.mapError {
                it.toUiErrorMessageOrDefault(
                    resourceReader = resourceReader,
                    translateModel = translateModel
                )
            }, isWrongCodeError)
        }
        val confirmCodeSmsErrorDismisses = intent {
            it.errorDismissals()
        }.map {
            ConfirmCodeSmsErrorDismissed()
        }
        val sendNewCodeErrorDismisses = intent {
            it.sendNewCodeErrorDismissals()
        }.map {
            SendNewCodeErrorDismissed()
        }
        val sendNewCodeSuccessDismisses = intent {
            it.newCodeSentMessageDismissals()
        }.map {
            SendNewCodeSuccessDismissed()
        }
        val sendNewCodeRequests = intent {
            it.sendNewCodeClicks()
        }.map {
            SendNewCodeRequested()
        }
        // Ignore states emitted before a new request starts loading
        val sendNewCodeStateChanges = intent {
            authenticationModel.sendCodeState
        }.skipWhile { !it.isLoading }
            .map {
            // A null sendNewCodeState later hides either the mapped error or the success message.
            SendNewCodeStateChanged(it.mapError {
                it.toUiErrorMessageOrDefault(
                    resourceReader = resourceReader,
                    translateModel = translateModel
                )
            })
        }


        return listOf(
            confirmCodeSmsRequests,
            confirmCodeSmsStateChanges,
            confirmCodeSmsErrorDismisses,
            sendNewCodeErrorDismisses,
            sendNewCodeRequests,
            sendNewCodeStateChanges,
            sendNewCodeSuccessDismisses
        )
    }

    override fun reduce(
        previousState: ViewState,
        event: ScreenEvent
    ): ViewState {
        return when (event) {
            is ConfirmCodeSmsRequested -> {
                // Clearing the results means the wrong-code marker from an earlier attempt
                // disappears as soon as a new code arrives.
                previousState.copy(
                    validationState = listOf()
                )
            }
            is ConfirmCodeSmsStateChanged -> {
                previousState.copy(
                    validationState = if (event.isWrongCodeError) {
                        // The description is a non-breaking space, so the rule fails without text
                        // of its own, while the mapped error travels in confirmCodeSmsState.
                        listOf(ValidationRuleResult(ruleDescription = "\u00A0", isSatisfied = false))
                    } else previousState.validationState,
                    confirmCodeSmsState = event.state
                )
            }
            is SendNewCodeStateChanged -> {
                previousState.copy(
                    sendNewCodeState = event.state
                )
            }
            is SendNewCodeRequested -> previousState
            is ConfirmCodeSmsErrorDismissed -> {
                previousState.copy(
                    confirmCodeSmsState = null
                )
            }
            is SendNewCodeErrorDismissed -> {
                previousState.copy(
                    sendNewCodeState = null
                )
            }
            is SendNewCodeSuccessDismissed -> {
                previousState.copy(
                    sendNewCodeState = null
                )
            }
        }

    }

    override fun commandReducer(
        previousState: ViewState,
        newState: ViewState,
        event: ScreenEvent
    ): (() -> Unit)? {
        return when (event) {
            is ConfirmCodeSmsRequested -> {
                // When newState comes from reduce, validationState has just been emptied, and all
                // on an empty list is true, so the confirm call goes out for every code change.
                if (newState.validationState.all { it.isSatisfied }) {
                    {
                        authenticationModel.confirmPasswordRecover(event.code)
                    }
                } else null
            }
            is SendNewCodeRequested -> {
                {
                    authenticationModel.sendAnotherPasswordRecoverCode(phone)
                }
            }
            is ConfirmCodeSmsStateChanged -> {
                // Navigation needs a loading state followed by a success. A success that is
                // re-emitted later, or one that follows a dismissal to null, does not navigate
                // again.
                if (previousState.confirmCodeSmsState?.isLoading == true && newState.confirmCodeSmsState?.isSuccess() == true) {
                    // navigateTo is called while the command is being chosen and returns a
                    // function; navigation happens only when the returned lambda is invoked.
                    val navigateCommand = router.navigateTo(SwitipsRoute.RestorePasswordChangePasswordSms)
                    val command: () -> Unit = {
                        navigateCommand()
                    }
                    command
                } else null
            }
            else -> null
        }
    }
}
