/*
 * Runs the screen for entering and confirming a new password in the SMS restore flow, and turns
 * its views into streams for the presenter. Submits come from events tagged
 * ChangePasswordSmsBaseIndex on eventRelay, sent by the LCE renderer callback. A snapshot of both
 * fields is taken on each button click, and each field also emits debounced edits. New states pass
 * through the diff dispatcher. Validation errors are written into the input layouts stored in
 * onViewCreated and looked up by field ordinal. Labels use TranslateModel strings when they are
 * non-empty and resource strings otherwise.
 */
package ru.ralvodex.switips.ui.authentication.restore.ChangePasswordSms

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
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.hideKeyboard
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.staterenderer.StateRenderer
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.authentication.R
import ru.ralvodex.switips.ui.authentication.restore.changepassword.entities.ChangePasswordInputField
import ru.ralvodex.switips.ui.core.staterenderer.SnackbarLceStateRenderer
import ru.ralvodex.switips.ui.core.validator.common.validation.ValidationRuleResult
import ru.ralvodex.switips.ui.core.validator.common.validation.toErrorDescription
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.ScopeImpl
import toothpick.Toothpick
import toothpick.config.Module

class ChangePasswordSmsController : ScopedMviController<ChangePasswordSmsScreen.ViewState, ChangePasswordSmsScreen.View, ChangePasswordSmsPresenter>(),
    ChangePasswordSmsScreen.View, ChangePasswordSmsScreen.ViewStateRenderer {

    /**
     * render passes each new state to this together with previousViewState.
     */
    private val dispatcher = ViewStateDiffDispatcher(this)
    /**
     * renderValidation looks layouts up by ChangePasswordInputField ordinal, so the capacity is
     * the enum size and the keys put in onViewCreated must match those ordinals.
     */
    private val inputLayouts = SparseArray<TextInputLayout>(ChangePasswordInputField.values().size)

    override fun createPresenter(): ChangePasswordSmsPresenter {
        return screenScope.getInstance(ChangePasswordSmsPresenter::class.java)
    }

    override fun createStateRenderers(): List<StateRenderer<ChangePasswordSmsScreen.ViewState>> {
        // A null changePasswordSmsState counts as content, so the form shows before any request;
        // the callback pushes a tagged event that submitClicks picks up.
        val LCE = SnackbarLceStateRenderer<ChangePasswordSmsScreen.ViewState>(
            R.id.change_password_scroll_view,
            R.id.change_password_progress_bar,
            { it.changePasswordSmsState ?: LceStateGeneric.content(Unit) },
            { this@ChangePasswordSmsController.eventRelay.accept(ChangePasswordSmsBaseIndex to Unit) },
            intArrayOf(R.id.change_password_toolbar)
        )
        return listOf(LCE)
    }

    public override fun createScopedConfig(): Config {
        return object : Config {
            override val layoutRes = R.layout.change_password_controller
            override val scopeName: String? get() = null
            override val presenterClass: Class<ChangePasswordSmsPresenter> get() = ChangePasswordSmsPresenter::class.java
            override val additionalBindings: ToothpickModuleBindings = ToothpickEmptyModuleBindings
            override val modules: List<Module> get() = emptyList()
            override val shouldRetainViewState: Boolean = true
        }
    }

    override fun submitClicks(): Observable<Unit> {
        // Emits only for relay events tagged ChangePasswordSmsBaseIndex, which here come from the
        // LCE renderer callback rather than from the button.
        return this.eventRelay.
            filterEvents(ChangePasswordSmsBaseIndex)
    }

    override fun allFieldValues(): Observable<Map<ChangePasswordInputField, String>> {
        // Both fields are read at click time, so each click yields the current texts; editText!!
        // throws if a layout holds no EditText.
        return change_password_button.
            clicks().
            map {
                val enteredPasswordField = change_password_new_password.
                    editText!!.
                    text.
                    toString()
                val enteredPasswordConfirmationField = change_password_new_password_confirm.
                    editText!!.
                    text.
                    toString()
                mapOf(
                    ChangePasswordInputField.Password to enteredPasswordField,
                    ChangePasswordInputField.PasswordConfirmation to enteredPasswordConfirmationField
                )
            }
    }

    override fun fieldChanges(): Observable<Pair<ChangePasswordInputField, String>> {
        // skipInitialValue drops the text present at subscription, and distinctUntilChanged then
        // debounce keep only a value left unchanged for 300 ms, so typing "abc" quickly yields one
        // (Password, "abc") pair.
        return Observable.merge(
            change_password_new_password.
                    editText!!.
                    textChanges().skipInitialValue().map { it.toString() }.
                    distinctUntilChanged().debounce(300, TimeUnit.MILLISECONDS).
                    map {
                        ChangePasswordInputField.Password to it
                    }
                ,

            change_password_new_password_confirm.
                editText!!.
                textChanges().skipInitialValue().map { it.toString() }.
                distinctUntilChanged().debounce(300, TimeUnit.MILLISECONDS).
                map {
                    ChangePasswordInputField.PasswordConfirmation to it
                }
        )
    }

    override fun onViewCreated(rootView: View) {

        // Each label below takes the translated string when it is non-empty and otherwise the
        // bundled resource, so an empty translation never blanks a label.
        val translate = screenScope.getInstance(TranslateModel::class.java)
        val confirm_dialog = if (translate.are_you_sure().isNotEmpty()){ translate.are_you_sure() } else {resources!!.getString(R.string.change_password_go_back_message_title)}
        val confirm_dialog_message = if (translate.will_have_to_restart_restore_password().isNotEmpty()){ translate.will_have_to_restart_restore_password() } else {resources!!.getString(R.string.change_password_go_back_message_message)}
        val cancel = if (translate.action_cancel().isNotEmpty()){ translate.action_cancel() } else {resources!!.getString(R.string.action_cancel)}
        val positive_action = if (translate.action_ok().isNotEmpty()){ translate.action_ok() } else {resources!!.getString(R.string.action_ok)}

        if(translate.restore_password().isNotEmpty()) {
            change_password_toolbar.title = translate.restore_password() }

        if(translate.enter_new_password().isNotEmpty()) {
            change_password_new_password.hint = translate.enter_new_password()
        }
        if(translate.confirm_password().isNotEmpty()) {
            change_password_new_password_confirm.hint = translate.confirm_password()
        }
        if(translate.action_save().isNotEmpty()) {
            change_password_button.text = translate.action_save()
        }

        // Asks for confirmation before leaving the restore flow for the login screen
        change_password_toolbar.setNavigationOnClickListener { _ ->
            this.activity!!.run {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(confirm_dialog)
                builder.setMessage(confirm_dialog_message)
                // A null listener lets Cancel just close the dialog and stay on this screen.
                builder.setNegativeButton(cancel, null)
                builder.setPositiveButton(positive_action) { _, _ ->
                    activity!!.run {
                        // The router comes from the opened app scopes; navigateTo returns an
                        // action that does nothing until invoke() runs it.
                        Toothpick.openScopes("ROOT_APP_SCOPE", "FOREGROUND_APP_SCOPE").
                            let { it as ScopeImpl }.
                            getInstance(Router::class.java, null).let { it as Router<SwitipsRoute, RouteContext> }.
                            navigateTo(SwitipsRoute.LoginScreen()).
                            invoke()
                    }
                }
                builder.show()
            }
        }

        // Keys 0 and 1 are the ordinals renderValidation expects for Password and
        // PasswordConfirmation.
        inputLayouts.put(0, change_password_new_password)
        inputLayouts.put(1, change_password_new_password_confirm)
    }

    override fun onChangeEnded(changeHandler: ControllerChangeHandler, changeType: ControllerChangeType) {
        // The keyboard is hidden only when this controller leaves, so it is not left open over the
        // next screen.
        if (!changeType.isEnter) {
            this.activity!!.run {
                this.hideKeyboard()
            }
        }
    }

    override fun render(newState: ChangePasswordSmsScreen.ViewState) {
        // Passing the previous state lets the dispatcher compare it with the new one.
        dispatcher.dispatch(newState, previousViewState)
    }

    override fun renderValidation(validationState: Map<ChangePasswordInputField, List<ValidationRuleResult>>) {
        // Fields absent from validationState count as valid; e.g. with only PasswordConfirmation
        // present, Password's error is cleared and the confirmation shows its description.
        val valid = ChangePasswordInputField.values().toMutableList()
        valid.removeAll(validationState.keys)

        for ((invalidField, validationResult) in validationState) {
            inputLayouts[invalidField.ordinal]!!.error = validationResult.toErrorDescription(this.activity!!)
        }

        for (validField in valid) {
            inputLayouts[validField.ordinal]!!.error = null
        }
    }

    companion object {
        /**
         * Tag that links the LCE renderer's relay event to submitClicks; both must use the same
         * value.
         */
        const val ChangePasswordSmsBaseIndex = 0
    }
}
