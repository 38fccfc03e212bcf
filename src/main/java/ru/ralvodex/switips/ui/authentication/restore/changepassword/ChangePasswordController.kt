/*
 * Drives a Conductor screen where the user enters a new password twice, in an MVI setup whose
 * presenter comes from the screen's Toothpick scope. The view exposes user intents as Observables:
 * debounced per-field text, a click that snapshots both fields, and submit events taken from
 * eventRelay. Incoming states are forwarded to ViewStateDiffDispatcher, which calls back into this
 * class as the ViewStateRenderer. Validation errors reach the two TextInputLayouts through a
 * SparseArray keyed by field ordinal, which onViewCreated fills, so validation must not be
 * rendered before the view exists. The toolbar's back action asks for confirmation, then routes to
 * the login screen.
 */
package ru.ralvodex.switips.ui.authentication.restore.changepassword

import android.util.SparseArray
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.change_password_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.core.util.hideKeyboard
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.staterenderer.StateRenderer
import ru.ralvodex.switips.ui.authentication.R
import ru.ralvodex.switips.ui.authentication.restore.changepassword.entities.ChangePasswordInputField
import ru.ralvodex.switips.ui.core.mappers.errorDescription
import ru.ralvodex.switips.ui.core.staterenderer.SnackbarLceStateRenderer
import ru.ralvodex.switips.ui.core.validator.common.validation.ValidationRuleResult
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Toothpick
import toothpick.config.Module

internal class ChangePasswordController : ScopedMviController<ChangePasswordScreen.ViewState, ChangePasswordScreen.View,
        ChangePasswordPresenter>(), ChangePasswordScreen.View, ChangePasswordScreen.ViewStateRenderer {

    /**
     * Receives this controller as its renderer, so a diffed state ends in the render methods
     * declared below.
     */
    private val diffDispatcher = ViewStateDiffDispatcher(this)
    /**
     * Sized to the enum's constant count and keyed by ordinal; lookups use !!, so a field without
     * a stored layout throws.
     */
    private val inputLayouts = SparseArray<TextInputLayout>(ChangePasswordInputField.values().size)

    override fun createPresenter(): ChangePasswordPresenter =
            screenScope.getInstance(ChangePasswordPresenter::class.java, null)

    /**
     * The dismissal callback pushes event 0 into eventRelay, which is exactly what submitClicks()
     * listens for.
     */
    override fun createStateRenderers(): List<StateRenderer<ChangePasswordScreen.ViewState>> =
            listOf(
                    SnackbarLceStateRenderer(
                            R.id.change_password_scroll_view,
                            R.id.change_password_progress_bar,
                            ChangePasswordLceSelector,
                            // event id 0 marks the dismissed error, see submitClicks()
                            { eventRelay.accept(0 to Unit) },
                            listOf(R.id.change_password_toolbar).toIntArray()
                    )
            )

    /**
     * Runs on exit transitions only, so the keyboard is not left open after leaving the screen.
     */
    override fun onChangeEnded(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        if (!changeType.isEnter) {
            hideKeyboard(activity!!)
        }
    }

    override fun onViewCreated(rootView: View) {
        // Cancel just closes the dialog; only OK leaves the screen.
        change_password_toolbar.setNavigationOnClickListener {
            val builder = AlertDialog.Builder(activity!!)
            builder.setTitle(R.string.change_password_go_back_message_title)
            builder.setMessage(R.string.change_password_go_back_message_message)
            builder.setNegativeButton(R.string.action_cancel, null)
            builder.setPositiveButton(R.string.action_ok) { _, _ ->
                // fails when the controller is no longer attached to an activity
                activity!!
                // Fetches the Router from the scopes opened by name; the cast assumes it is a
                // ConductorAppRouter of SwitipsRoute and throws ClassCastException otherwise.
                val foregroundScope = Toothpick.openScopes("ROOT_APP_SCOPE", "FOREGROUND_APP_SCOPE")
                val router = foregroundScope.getInstance(Router::class.java, null) as ConductorAppRouter<SwitipsRoute>
                // navigateTo returns a command, and invoke() is what performs the navigation.
                router.navigateTo(SwitipsRoute.LoginScreen()).invoke()
            }
            builder.show()
        }

        // Ties each enum constant to its layout, so renderValidationState can find it by ordinal.
        inputLayouts.put(ChangePasswordInputField.Password.ordinal, change_password_new_password)
        inputLayouts.put(ChangePasswordInputField.PasswordConfirmation.ordinal, change_password_new_password_confirm)
    }

    override fun render(viewState: ChangePasswordScreen.ViewState) {
        // Passes the new state together with what getViewState() returns, letting the dispatcher
        // compare the two.
        diffDispatcher.dispatch(viewState, getViewState())
    }

    /**
     * No extra modules or bindings and no scope name; the view state is retained.
     */
    override fun createScopedConfig(): ScopedMviController.Config =
            object : ScopedMviController.Config {
                override val layoutRes = R.layout.change_password_controller
                override val presenterClass = ChangePasswordPresenter::class.java
                override val modules: List<Module>
                    get() = emptyList()
                override val additionalBindings: ToothpickModuleBindings
                    get() = ToothpickEmptyModuleBindings
                override val shouldRetainViewState: Boolean
                    get() = true
                override val scopeName: String?
                    get() = null
            }

    override fun submitClicks(): Observable<Unit> =
            eventRelay.filterEvents(0)

    /**
     * Fields present in the map get an error text and every other field is cleared, so stale
     * errors vanish. Example: a map holding only Password sets that layout's error and sets
     * PasswordConfirmation's error to null.
     */
    override fun renderValidationState(validationState: Map<ChangePasswordInputField, List<ValidationRuleResult>>) {
        val validFields = ChangePasswordInputField.values().toMutableList()
        // Removes fields that have results, leaving the ones whose errors must be cleared.
        validFields -= validationState.keys
        validationState.forEach { (field, result) ->
            inputLayouts[field.ordinal]!!.error = result.errorDescription(activity!!)
        }
        validFields.forEach {
            inputLayouts[it.ordinal]!!.error = null
        }
    }

    /**
     * skipInitialValue stops binding from emitting the current text. distinctUntilChanged runs per
     * field before the merge, so repeated text in one field can't hide a change in the other. Each
     * field is debounced separately: after 300 ms of quiet in a field its latest pair is emitted,
     * so an edit in one field is never dropped by an edit in the other.
     */
    override fun fieldChanges(): Observable<Pair<ChangePasswordInputField, String>> =
            Observable.merge(
                    change_password_new_password
                            .editText!!
                            .textChanges()
                            .skipInitialValue()
                            .map(TextToStringMapper.PASSWORD)
                            .distinctUntilChanged()
                            .map(PasswordPairMapper.PASSWORD)
                            .debounce(300, TimeUnit.MILLISECONDS),
                    change_password_new_password_confirm
                            .editText!!
                            .textChanges()
                            .skipInitialValue()
                            .map(TextToStringMapper.CONFIRMATION)
                            .distinctUntilChanged()
                            .map(PasswordPairMapper.CONFIRMATION)
                            .debounce(300, TimeUnit.MILLISECONDS)
            )

    /**
     * Reads both fields at click time instead of using fieldChanges(), so a click within the 300
     * ms debounce still sends the latest text.
     */
    override fun changePasswordIntent(): Observable<Map<ChangePasswordInputField, String>> =
            change_password_button.clicks().map {
                mapOf(
                        ChangePasswordInputField.Password to change_password_new_password.editText!!.text.toString(),
                        ChangePasswordInputField.PasswordConfirmation to
                                change_password_new_password_confirm.editText!!.text.toString()
                )
            }
}
