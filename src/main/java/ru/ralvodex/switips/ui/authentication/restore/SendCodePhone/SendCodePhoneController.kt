/*
 * Drives the phone-number step of password restore. Each click on the send button becomes a login
 * string for the presenter. Each new ViewState goes to the diff dispatcher and to the snackbar
 * renderer. Error dismissal loops back through eventRelay: the snackbar's dismiss listener pushes
 * an ERROR_DISMISSED pair, and errorDismissIntent filters it out again. After the view is created,
 * toolbar, hint and button texts are replaced by translations where these exist.
 */
package ru.ralvodex.switips.ui.authentication.restore.SendCodePhone

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import kotlinx.android.synthetic.main.send_code_phone_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.staterenderer.StateRenderer
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.authentication.R
import ru.ralvodex.switips.ui.authentication.restore.SendCodePhone.SendCodePhoneScreen.ViewState
import ru.ralvodex.switips.ui.core.staterenderer.SnackbarLceStateRenderer
import ru.ralvodex.switips.ui.core.validator.common.validation.ValidationRuleResult
import ru.ralvodex.switips.ui.core.validator.common.validation.toErrorDescription
import toothpick.config.Module

class SendCodePhoneController : ScopedMviController<ViewState, SendCodePhoneScreen.View, SendCodePhonePresenter>(), SendCodePhoneScreen.View, SendCodePhoneScreen.ViewStateRenderer {

    /**
     * Taken from screenScope by the same class that createScopedConfig declares as presenterClass,
     * so the two must stay in step.
     */
    override fun createPresenter(): SendCodePhonePresenter = screenScope.getInstance(SendCodePhonePresenter::class.java)

    /**
     * No extra bindings or modules and a null scope name; the layout given here is the one whose
     * synthetic views this controller reads.
     */
    override fun createScopedConfig(): Config = object: Config {
        override val additionalBindings: ToothpickModuleBindings
            get() = ToothpickEmptyModuleBindings
        override val modules: List<Module> = emptyList()
        override val presenterClass: Class<SendCodePhonePresenter> = SendCodePhonePresenter::class.java
        override val scopeName: String? = null
        override val layoutRes: Int = R.layout.send_code_phone_controller
    }

    /**
     * Passes the controller itself, which implements ViewStateRenderer, so the dispatcher can call
     * back into renderValidationState.
     */
    private val dispatcher = ViewStateDiffDispatcher(this)

    /**
     * Each click emits the input's text at that moment rather than a cached value; a null Editable
     * gives an empty string.
     */
    override fun sendCodeIntent(): Observable<String> = send_code_phone_button.clicks()
            .map {
                val layoutLogin = send_code_phone_login_input
                // Throws if the input view is missing or holds no EditText.
                val editLogin = layoutLogin!!.editText!!
                val login = editLogin.text?.toString() ?: ""
                login
            }

    /**
     * Matches the events that onErrorDismiss puts into eventRelay under the same key.
     */
    override fun errorDismissIntent(): Observable<kotlin.Unit> = eventRelay.filterEvents(ERROR_DISMISSED)

    /**
     * An empty list clears the error; otherwise the results are turned into one description using
     * the activity, which must be attached.
     */
    override fun renderValidationState(validationState: List<ValidationRuleResult>) {
        val layoutLogin = send_code_phone_login_input
        layoutLogin.error = if (validationState.isNotEmpty()) {
            validationState.toErrorDescription(activity!!)
        } else {
            null
        }
    }

    /**
     * A null SendCodeSmsState is shown as plain content, so the screen is usable before any
     * request is made; dismissing the error snackbar sends ERROR_DISMISSED with Unit into
     * eventRelay.
     */
    override fun createStateRenderers(): List<StateRenderer<ViewState>> = listOf(
            SnackbarLceStateRenderer(
                    contentViewId = R.id.send_code_phone_scroll_view,
                    progressBarViewId = R.id.send_code_phone_progress_bar,
                    lceStateProvider = { it.SendCodeSmsState ?: LceStateGeneric.content(kotlin.Unit) },
                    dismissListener = { eventRelay.accept(Pair(ERROR_DISMISSED, kotlin.Unit)); kotlin.Unit },
                    additionalContentViewIds = intArrayOf(R.id.send_code_phone_toolbar)
            )
    )

    /**
     * Hands over both the new and the previous state, so the dispatcher can compare them before
     * rendering.
     */
    override fun render(viewState: ViewState) = dispatcher.dispatch(viewState, previousViewState)

    /**
     * Back navigation goes through the activity, which must be attached.
     */
    override fun onViewCreated(rootView: View) {
        send_code_phone_toolbar.setNavigationOnClickListener { activity!!.onBackPressed() }
        val translate = screenScope.getInstance(TranslateModel::class.java)

        // Each text is replaced only when its translation is non-empty; otherwise the layout's own
        // text stays.
        if (translate.restore_password().isNotEmpty()) {
            send_code_phone_toolbar.title = translate.restore_password()
        }

        if (translate.phone_number().isNotEmpty()) {
            send_code_phone_login_text.hint = translate.phone_number()
        }

        if (translate.action_restore().isNotEmpty()) {
            send_code_phone_button.text = translate.action_restore()
        }
    }

    private companion object {
        /**
         * Key that pairs the dismiss listener's events with errorDismissIntent; any other kind of
         * event put into eventRelay needs a different key.
         */
        const val ERROR_DISMISSED = 0
    }

}
