/*
 * Runs the login screen as an MVI view: clicks on the login, sign-up, restore-password, demo and
 * long-press controls become observable intents for the presenter, and each view state comes back
 * through render to a diff dispatcher. When a state asks for a captcha, captchaLaunched fires,
 * SafetyNet reCAPTCHA runs, and a non-empty token is pushed into captchaToken for
 * captchaSuccessfulIntent. Dialog and snackbar dismissals go into eventRelay tagged 0 or 1, which
 * errorDialogDismissed and restorePasswordSuccessDismissed filter back out. The isShown flag, set
 * by the change callbacks, holds the password-restored snackbar in pendingActions until a screen
 * transition has finished.
 */
package ru.ralvodex.switips.ui.authentication.login

import android.view.View

import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.longClicks
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import kotlinx.android.synthetic.main.login_controller.*

import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.core.util.hideKeyboard
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.staterenderer.StateRenderer
import ru.ralvodex.switips.domain.entities.authentication.LoginCredentials
import ru.ralvodex.switips.ui.authentication.R
import ru.ralvodex.switips.ui.authentication.common.utils.LoginFilter
import ru.ralvodex.switips.ui.core.firebase.events.FirebaseLogger
import ru.ralvodex.switips.ui.core.mappers.createErrorAlertDialog
import ru.ralvodex.switips.ui.core.mappers.showThemed
import ru.ralvodex.switips.ui.core.staterenderer.AlertDialogLceStateRenderer
import ru.ralvodex.switips.ui.core.util.ConfigChangesActivity

import toothpick.config.Module

class LoginController : ScopedMviController<LoginScreen.ViewState, LoginScreen.View, LoginPresenter>(),
    LoginScreen.View, LoginScreen.ViewStateRenderer {

    /**
     * Built with this controller as its target; render hands it each new state together with the
     * previous one.
     */
    private val viewStateDispatcher = ViewStateDiffDispatcher(this)
    // captchaLaunched emits signal, when Safety Net window is shown
    private val captchaLaunched = PublishRelay.create<Unit>()

    // Ready token received from SafetyNet
    private val captchaToken = PublishRelay.create<String>()

    // while this flag is clear, UI actions are queued in pendingActions instead of being run at once
    private var isShown = false

    /**
     * The capacity of 3 is only a starting size; the list grows if more actions are queued.
     */
    private val pendingActions = ArrayList<() -> Unit>(3)

    override fun createScopedConfig(): ScopedMviController.Config {
        return object : ScopedMviController.Config {
            override val layoutRes = R.layout.login_controller
            override val presenterClass = LoginPresenter::class.java
            override val additionalBindings: ToothpickModuleBindings = ToothpickEmptyModuleBindings
            override val modules = emptyList<Module>()
            override val shouldRetainViewState = true
            override val scopeName: String? = null
        }
    }

    override fun onViewCreated(rootView: View) {
        // Logged on every view creation, so it fires again whenever the view is rebuilt.
        FirebaseLogger.logEvent("login")

        (activity!! as ConfigChangesActivity).apply {
            hideProgress()
            showContent()
        }

        // showing error in case of expired session
        val error = key<LoginScreenKey>().showSessionExpired
        if (error) {
            // The empty callback means closing this dialog sends no event, unlike the renderer's
            // error dialog, which emits id 0.
            val dialog = createErrorAlertDialog(
                rootView.context,
                rootView.context.getString(R.string.session_expired_error),
                {})
            dialog.show()
        }

        // append LoginFilter to the username input filters
        val filters = login_username_text.filters.toMutableList()
        filters.add(LoginFilter())
        login_username_text.filters = filters.toTypedArray()
    }

    override fun createPresenter(): LoginPresenter = screenScope.getInstance(LoginPresenter::class.java, null)

    override fun render(viewState: LoginScreen.ViewState) {
        // The previous state is passed so the dispatcher can compare the two states.
        viewStateDispatcher.dispatch(viewState, previousViewState)
    }

    /**
     * Switches between the content view and the progress bar from contentState, and on dismissal
     * of its error alert pushes the pair 0 to Unit.
     */
    override fun createStateRenderers(): List<StateRenderer<LoginScreen.ViewState>> = listOf(
        AlertDialogLceStateRenderer<LoginScreen.ViewState>(
            R.id.login_content_view,
            R.id.login_progress_bar,
            { it.contentState },
            { eventRelay.accept(0 to Unit) }
        )
    )

    override fun captchaIsShowed() = captchaLaunched

    /**
     * For example, 0 to Unit from the error renderer passes this filter, while 1 to Unit from the
     * snackbar reaches restorePasswordSuccessDismissed.
     */
    override fun errorDialogDismissed() = eventRelay.filterEvents<Unit>(0)

    override fun captchaSuccessfulIntent(): Observable<String> = captchaToken

    override fun restorePasswordSuccessDismissed() = eventRelay.filterEvents<Unit>(1)

    override fun loginIntent(): Observable<LoginCredentials> {
        // The keyboard is hidden on each click before the fields are read.
        return login_button.clicks().doOnNext {
            hideKeyboard(activity!!)
        }.map {
            // Null text becomes an empty string, so both fields are always non-null; editText!!
            // throws if the layout has no edit text.
            LoginCredentials(
                username = login_username.editText!!.text?.toString() ?: "",
                password = login_password.editText!!.text?.toString() ?: "",
                deviceInfo = "test_device_info"
            )
        }
    }

    override fun signUpIntent() = login_signup_action.clicks()

    override fun restorePasswordIntent() = login_restore_password_action.clicks()

    override fun loginDemoIntent() = login_demo_enter_action.clicks()

    override fun fillWithTestCredentialsIntent() = login_button.longClicks()

    override fun setRestorePasswordSuccessMessage(show: Boolean) {
        // False does nothing, so it never hides a snackbar that is already showing.
        if (!show) return

        val showSnackbarAction: () -> Unit =  {
            val snackbar = Snackbar.make(
                login_snackbar_container, R.string.change_password_success_message, Snackbar.LENGTH_LONG
            )
            snackbar.showThemed {
                // The showThemed callback sends id 1, which restorePasswordSuccessDismissed
                // receives.
                eventRelay.accept(1 to Unit)
            }
        }

        // Queued actions are flushed in onChangeEnded, in the order they were added.
        if (!isShown) {
            pendingActions.add(showSnackbarAction)
        } else {
            showSnackbarAction()
        }
    }

    override fun onChangeEnded(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        super.onChangeEnded(changeHandler, changeType)
        // The flag is set before flushing, so an action run here that asks to show again runs at
        // once instead of being queued.
        isShown = true
        if (pendingActions.isNotEmpty()) {
            for (action in pendingActions) {
                action()
            }
            pendingActions.clear()
        }
    }

    override fun onChangeStarted(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        super.onChangeStarted(changeHandler, changeType)
        // Any change start, including a transition away from this screen, turns queuing back on
        // until the next change ends.
        isShown = false
    }

    /**
     * A null set clears both errors, because find on null yields null.
     */
    override fun setLocalValidationErrors(localValidationErrors: Set<LoginScreen.ValidationError>?) {
        val usernameError = localValidationErrors?.find { it is LoginScreen.ValidationError.InvalidUsername }
        val passwordError = localValidationErrors?.find { it is LoginScreen.ValidationError.InvalidPassword }
        // When no matching error is found, null is assigned, which removes the field's error text.
        login_username.error = (usernameError as? LoginScreen.ValidationError.InvalidUsername)?.message
        login_password.error = (passwordError as? LoginScreen.ValidationError.InvalidPassword)?.message
    }

    override fun setCredentials(credentials: LoginCredentials?) {
        // Null credentials set null text on both fields, which leaves them empty.
        login_username.editText!!.setText(credentials?.username)
        login_password.editText!!.setText(credentials?.password)
    }

    override fun setShowCaptcha(show: Boolean?) {
        // Null and false both leave the captcha untouched.
        if (show == null) return
        if (show) {
            // flag captcha launch event
            captchaLaunched.accept(Unit)

            activity!!.let { activity ->
                SafetyNet.getClient(activity).verifyWithRecaptcha("YOUR_RECAPTCHA_SITE_KEY")
                    .addOnSuccessListener {
                        val token = it.tokenResult
                        // Null or empty tokens are dropped, so captchaSuccessfulIntent emits
                        // nothing for them.
                        if (!token.isNullOrEmpty()) {
                            // pass the fetched token to captchaToken relay
                            captchaToken.accept(token)
                        }
                    }
                    .addOnFailureListener { e ->
                        if (e is ApiException) {
                            e.statusCode
                        }
                    }
            }
        }
    }
}
