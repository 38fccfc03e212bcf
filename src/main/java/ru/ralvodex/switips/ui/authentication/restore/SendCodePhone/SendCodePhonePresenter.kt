/*
 * Requests a password recovery code for a phone number through AuthenticationModel and navigates
 * once it succeeds. The view's send and dismiss intents and the model's sendCodeState become
 * ScreenEvent objects. reduce folds each event into the ViewState, then commandReducer compares
 * the previous and new state to choose a side effect. A send request calls
 * sendPasswordRecoverCode, and progress returns as SendCodePhoneStateChanged. A change from
 * loading to success replaces the top route with the confirm-code screen.
 */
package ru.ralvodex.switips.ui.authentication.restore.SendCodePhone

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.mappers.error.toUiErrorMessageOrDefault
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

class SendCodePhonePresenter(
    private val authenticationModel: AuthenticationModel,
    private val resourceReader: ResourceReader,
    private val scope: Scope,
    private val router: Router<SwitipsRoute, RouteContext>,
    private val translateModel: TranslateModel,
    schedulers: AppSchedulers
) : BaseMviPresenter<SendCodePhoneScreen.View,
    SendCodePhoneScreen.ViewState,
    ScreenEvent>(schedulers) {

    override val initialState: SendCodePhoneScreen.ViewState get() = SendCodePhoneScreen.ViewState(
        validationState = emptyList(),
        SendCodeSmsState = null
    )

    override fun createIntents(): List<Observable<out ScreenEvent>> {

        val sendCodeRequested = intent(SendCodePhoneScreen.View::sendCodeIntent)
            .map(::SendCodePhoneRequested)

        // The model, not the view, is the source here, so progress of every
        // sendPasswordRecoverCode call arrives as a state-change event.
        val requestSmsIntent = intent { authenticationModel.sendCodeState }
            .map { result ->

                val mappedError = result.error?.let { error->
                    error.toUiErrorMessageOrDefault(resourceReader, translateModel)
                }

                // Loading flag and content are kept as they are; only a non-null error is turned
                // into a user-facing message.
                LceStateGeneric(result.isLoading, result.content, mappedError)
            }
            .map (::SendCodePhoneStateChanged)

        val requestErrorDismissed = intent(SendCodePhoneScreen.View::errorDismissIntent)
            .map { SendCodePhoneErrorDismissed() }

        return listOf(
            sendCodeRequested,
            requestSmsIntent,
            requestErrorDismissed
        )
    }

    override fun commandReducer(
        previousState: SendCodePhoneScreen.ViewState,
        newState: SendCodePhoneScreen.ViewState,
        event: ScreenEvent
    ): (() -> Any?)? = when(event) {

        is SendCodePhoneRequested -> when {
            // The request is sent only when every validation result is satisfied; an empty list,
            // which reduce produces for this event, counts as satisfied.
            newState.validationState.all { it.isSatisfied } -> {
                command { authenticationModel.sendPasswordRecoverCode(event.phone) }
            }
            else -> null
        }

        is SendCodePhoneErrorDismissed -> null

        is SendCodePhoneStateChanged -> when {
            // Navigation needs the previous state to have been loading, so a success seen without
            // a loading state before it opens nothing; this includes a success that arrives after
            // a dismissal set SendCodeSmsState to null.
            previousState.SendCodeSmsState?.isLoading != true -> null
            // Example: a loading state followed by a success whose content is c builds
            // RestorePasswordConfirmCodeSms(c).
            event.state.isSuccess -> {
                val route = SwitipsRoute.RestorePasswordConfirmCodeSms(event.state.requireContent())
                // router.replaceTop(route) runs as the argument, at reduce time, and command wraps
                // its result.
                command(router.replaceTop(route))
            }

            else -> null
        }
    }

    override fun reduce(viewState: SendCodePhoneScreen.ViewState, event: ScreenEvent): SendCodePhoneScreen.ViewState = when(event) {

        is SendCodePhoneRequested -> viewState.copy(validationState = emptyList())

        is SendCodePhoneStateChanged -> viewState.copy(SendCodeSmsState = event.state)

        is SendCodePhoneErrorDismissed -> viewState.copy(SendCodeSmsState = null)
    }
}
