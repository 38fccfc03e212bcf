/*
 * Drives the login screen in an MVI loop: view intents and authentication-model streams become
 * ScreenEvents, `reduce` folds each event into a LoginScreen.ViewState, and `commandReducer` turns
 * some events into side effects run after the state change. A login tap is validated, then sets
 * `showCaptcha`; the view reports the captcha as shown, which resets that flag, and then as
 * solved, which sends the stored credentials and the captcha token to the authentication model.
 * The login outcome then returns through `authenticationState` as LoginStateChanged.
 */
package ru.ralvodex.switips.ui.authentication.login

import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.push
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.operators.ObservableLceFilterDelay
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.authentication.AuthenticationModelImpl
import ru.ralvodex.switips.domain.entities.authentication.LoginCredentials
import ru.ralvodex.switips.ui.authentication.R
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.routing.SwitipsRoute

class LoginPresenter(
        router: Router<SwitipsRoute, in RouteContext>,
        private val resourceReader: ResourceReader,
        private val authenticationModel: AuthenticationModel,
        schedulers: AppSchedulers
) : BaseMviPresenter<
        LoginScreen.View,
        LoginScreen.ViewState,
        ScreenEvent>(schedulers) {

    /**
     * Narrows the `in`-projected constructor router to the invariant type that `push` is called on
     * in `commandReducer`.
     */
    private val router = router as Router<SwitipsRoute, RouteContext>

    /**
     * A fresh state on each read: no credentials, no errors, idle content with no error, and
     * `showCaptcha` null, meaning no captcha is pending.
     */
    override val initialState: LoginScreen.ViewState
        get() = LoginScreen.ViewState(
                credentials = null,
                localValidationErrors = emptySet(),
                contentState = LceStateGeneric.content(Unit),
                showRestorePasswordSuccessMessage = false,
                restorePasswordSuccessCount = 0,
                showCaptcha = null)

    override fun createIntents(): List<Observable<out ScreenEvent>> {

        val testDataFills = intent { view -> view.fillWithTestCredentialsIntent() }
                .map { CredentialsChanged(LoginCredentials("", "", ""))}

        val loginRequests = intent { view -> view.loginIntent() }
                .flatMap { credentials ->
                    val errors = validateCredentials(credentials)
                    // Both fields non-blank gives an empty error set and starts the captcha step.
                    if (errors.isEmpty()) {
                        // The login waits for the captcha that `ValidationSuccessful` shows:
                        // `CaptchaSuccessful` sends it with the captcha's token, and the outcome
                        // reaches the view through `authenticationState()`.
                        Observable.fromCallable<ScreenEvent> {
                            NoOp()
                        }
                                .startWith(ValidationSuccessful())
                                .subscribeOn(schedulers.io())
                    } else {
                        // One event carries every failed field, e.g. both blank gives two errors.
                        Observable.just<ScreenEvent>(LocalValidationFailed(errors))
                    }
                }

        // The same login intent also yields LoginRequestStarted, and only that event stores the
        // credentials that `commandReducer` later reads on CaptchaSuccessful.
        val saveButon = intent { view -> view.loginIntent() }
                .map { credentials ->
                    LoginRequestStarted(credentials)
                }


        // Authentication state is passed through ObservableLceFilterDelay keyed on `isLoading`
        // before reaching the screen; `onAssembly` applies any registered RxJava assembly hooks.
        val loginStateChanges = RxJavaPlugins.onAssembly(ObservableLceFilterDelay(
                intent { authenticationModel.authenticationState },
                { it.isLoading },
                200L,
                1000L,
                Schedulers.computation()))
                .map {
                    // Domain errors become UI message text through the resource reader; a null
                    // error stays null.
                    LceStateGeneric(
                            isLoading = it.isLoading,
                            content = it.content,
                            error = it.error?.let { it.errorToUiMessage(resourceReader) }
                    )
                }.map(::LoginStateChanged)

        // Each tap schedules a DemoLogin request when subscribed; this requires the injected model
        // to be AuthenticationModelImpl, and the result reaches the screen only through
        // `authenticationState`.
        val demoLogin: Observable<NoOp> = intent { view -> view.loginDemoIntent() }
                .flatMap {
                    Observable.fromCallable {
                        (authenticationModel as AuthenticationModelImpl).schedule(AuthenticationModelImpl.Request.DemoLogin())
                        Unit
                    }
                }
                .map { NoOp() }

        val loginErrorIntent = intent { view -> view.errorDialogDismissed() }
                .map { ErrorDialogDismissed() }

        val signUpIntent = intent { view -> view.signUpIntent() }
                .map { SignUpRequested() }

        val restorePasswordIntent = intent { view -> view.restorePasswordIntent() }
                .map { RestorePasswordRequested() }

        // Comes from the model rather than the view, so the success message can follow a restore
        // finished on another screen.
        val restorePasswordSuccessCountChanges = authenticationModel.restorePasswordSuccessCount
                .map(::RestorePasswordSuccessCountChanged)

        val restoreSuccessMessageDismisses = intent { view -> view.restorePasswordSuccessDismissed() }
                .map { RestoreSuccessMessageDismissed() }

        val captchaSuccessful = intent { view -> view.captchaSuccessfulIntent() }
                .map (::CaptchaSuccessful)

        val captchaIsShowedEvents = intent { view -> view.captchaIsShowed() }
                .map { CaptchaIsShowed() }

        // Because the login intent feeds both `loginRequests` and `saveButon`, one tap yields
        // ValidationSuccessful or LocalValidationFailed and also LoginRequestStarted.
        return listOf(
                testDataFills,
                loginRequests,
                saveButon,
                demoLogin,
                signUpIntent,
                restorePasswordIntent,
                loginStateChanges,
                loginErrorIntent,
                restorePasswordSuccessCountChanges,
                restoreSuccessMessageDismisses,
                captchaSuccessful,
                captchaIsShowedEvents
        )
    }

    override fun reduce(previousState: LoginScreen.ViewState, event: ScreenEvent): LoginScreen.ViewState {
        return when (event) {
            is CredentialsChanged -> previousState.copy(credentials = event.credentials)
            is LocalValidationFailed -> previousState.copy(localValidationErrors = event.errors)
            is ValidationSuccessful -> previousState.copy(localValidationErrors = emptySet(), showCaptcha = true)
            is LoginStateChanged -> {
                // we received a second load signal, swallow it
                if (previousState.contentState.isLoading && event.state.isLoading)
                    previousState
                else previousState.copy(contentState = event.state)
            }
            is ErrorDialogDismissed -> {
                // Only the error is cleared; the loading flag and content are kept.
                previousState.copy(contentState = previousState.contentState.copy(error = null))
            }
            is RestoreSuccessMessageDismissed -> previousState
                    .copy(showRestorePasswordSuccessMessage = false)
            is RestorePasswordSuccessCountChanged -> {
                // The message shows only when the count rises, e.g. 0 to 1 gives true, while a
                // repeated 1 gives false.
                previousState.copy(
                        showRestorePasswordSuccessMessage = previousState.restorePasswordSuccessCount < event.count,
                        restorePasswordSuccessCount = event.count)
            }
            is SignUpRequested, is RestorePasswordRequested, is NoOp, is CaptchaSuccessful,
            is LanguageCodeChanged, is SelectLanguageStarted, is ShowSelectLang, is UpdateTranslateDataState, is UpdateTranslateDataSuccess -> previousState
            is CaptchaIsShowed -> previousState.copy(showCaptcha = null)
            is LoginRequestStarted -> {
                // Validation runs again here, so this event alone decides whether the credentials
                // are stored.
                val errors = validateCredentials(event.credentials)
                if (errors.isEmpty()) {
                    previousState.copy(credentials = event.credentials,
                            localValidationErrors = emptySet(),
                            showCaptcha = true)
                } else {
                    // On failure the credentials stored earlier are left in place.
                    previousState.copy(localValidationErrors = errors)
                }
            }
        }
    }

    /**
     * Returns a deferred action to run after the state update, or null when the event has no side
     * effect.
     */
    override fun commandReducer(previousState: LoginScreen.ViewState, newState: LoginScreen.ViewState, event: ScreenEvent): (() -> Any?)? = when {
        event is SignUpRequested -> {
            // `push` returns a function, so navigation happens only when the returned action is
            // invoked.
            val pushSignUp = router.push(SwitipsRoute.SignUpScreen)
            ({ pushSignUp() })
        }
        event is RestorePasswordRequested -> {
            val pushRestorePassword = router.push(SwitipsRoute.RestorePasswordSendCode)
            ({ pushRestorePassword() })
        }
        // Login proceeds only if the new state has no validation errors, and uses the credentials
        // stored by LoginRequestStarted with the captcha's token.
        event is CaptchaSuccessful && newState.localValidationErrors.isEmpty() -> ({
            val creds = newState.credentials
            // With no stored credentials the action does nothing.
            if (creds != null) {
                authenticationModel.login(creds, event.userToken)
            }
        })
        else -> null
    }

    /**
     * Checks that the username and password are not blank, with whitespace counting as blank, and
     * gives at most two errors, each carrying its localised message.
     */
    private fun validateCredentials(credentials: LoginCredentials): Set<LoginScreen.ValidationError> {
        val invalidFieldMessages = HashSet<LoginScreen.ValidationError>(2)
        if (credentials.username.isBlank()) {
            val msg = resourceReader.getString(R.string.login_validation_error_username_missing)
            invalidFieldMessages.add(LoginScreen.ValidationError.InvalidUsername(msg))
        }
        if (credentials.password.isBlank()) {
            val msg = resourceReader.getString(R.string.login_validation_error_password_missing)
            invalidFieldMessages.add(LoginScreen.ValidationError.InvalidPassword(msg))
        }
        return invalidFieldMessages
    }

}
