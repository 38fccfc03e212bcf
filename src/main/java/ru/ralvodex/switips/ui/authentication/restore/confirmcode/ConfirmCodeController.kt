/*
 * Drives the confirmation-code screen. It turns button clicks, dialog answers and snackbar
 * dismissals into intent streams for the presenter, and draws the states it gets back. One-off UI
 * events go through eventRelay as (id, Unit) pairs and are split out again by id with
 * filterEvents. render passes each new state, with the previous one, to a diff dispatcher built
 * around this controller. Two snackbar renderers show the progress and errors of the confirm and
 * resend requests. A per-screen scope binds the login from the screen key as a String so the
 * presenter can be injected.
 */
package ru.ralvodex.switips.ui.authentication.restore.confirmcode

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import kotlinx.android.synthetic.main.confirm_code_controller.*
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.staterenderer.StateRenderer
import ru.ralvodex.switips.ui.authentication.R
import ru.ralvodex.switips.ui.core.mappers.errorDescription
import ru.ralvodex.switips.ui.core.mappers.showThemed
import ru.ralvodex.switips.ui.core.staterenderer.SnackbarLceStateRenderer
import ru.ralvodex.switips.ui.core.validator.common.validation.ValidationRuleResult
import toothpick.config.Module

internal class ConfirmCodeController : ScopedMviController<ConfirmCodeScreen.ViewState, ConfirmCodeScreen.View,
        ConfirmCodePresenter>(), ConfirmCodeScreen.View, ConfirmCodeScreen.ViewStateRenderer {
    override fun render(viewState: ConfirmCodeScreen.ViewState) {
        // Passing previousViewState lets the dispatcher compare against the last rendered state
        // instead of redrawing everything.
        diffDispatcher.dispatch(viewState, previousViewState)
    }

    /**
     * Although declared after render, this is set up during construction, so it exists before any
     * render call.
     */
    private val diffDispatcher = ViewStateDiffDispatcher(this)

    override fun renderValidationState(validationState: List<ValidationRuleResult>) {
        val layout = confirm_code_confirmation_code_input
        // An empty result list clears the field error; otherwise the results are turned into error
        // text through errorDescription.
        layout.error = if (validationState.isNotEmpty()) errorDescription(validationState, activity!!) else null
    }

    // eventRelay ids: 0 confirm code error dismissed, 1 new code requested,
    // 2 new code error dismissed, 3 new code sent message dismissed
    override fun sendNewCodeErrorDismissed(): Observable<Unit> {
        return eventRelay.filterEvents(2)
    }

    override fun confirmCodeIntent(): Observable<String> {
        // The code is read at click time rather than tracked per edit, so only the value present
        // when the button is pressed is sent.
        return confirm_code_button.clicks()
                .map {
                    val layout = confirm_code_confirmation_code_input
                    // A null text becomes an empty string, so the presenter always receives a
                    // non-null code, possibly empty.
                    layout.editText!!.text?.toString().orEmpty()
                }
    }

    override fun confirmCodeErrorDismissed(): Observable<Unit> {
        return eventRelay.filterEvents(0)
    }

    override fun sendNewCodeSuccessDismissed(): Observable<Unit> {
        return eventRelay.filterEvents(3)
    }

    override fun renderSendNewCodeState(generic: LceStateGeneric<String, String>?) {
        // Only a content state shows the sent message; null and every other state draw nothing
        // here.
        if (generic != null && generic.isContent()) {
            Snackbar.make(view!!, R.string.confirm_code_send_new_sent_message, Snackbar.LENGTH_LONG)
                    .showThemed { eventRelay.accept(3 to Unit) }
        }
    }

    override fun sendNewCodeIntent(): Observable<Unit> {
        return eventRelay.filterEvents(1)
    }

    override fun onViewCreated(rootView: View) {
        // The toolbar's navigation icon behaves like the system back button.
        confirm_code_toolbar.setNavigationOnClickListener { activity!!.onBackPressed() }
        confirm_code_no_code_arrived_action.setOnClickListener {
            // A new code is requested only after the user confirms the dialog; choosing cancel
            // emits nothing.
            AlertDialog.Builder(activity!!)
                    .setTitle(R.string.confirm_code_send_new_code_title)
                    .setMessage(R.string.confirm_code_send_new_code_message)
                    .setPositiveButton(R.string.action_ok) { dialog, which ->
                        eventRelay.accept(1 to Unit)
                    }
                    .setNegativeButton(R.string.action_cancel, null)
                    .show()
        }
    }

    override fun createStateRenderers(): List<StateRenderer<ConfirmCodeScreen.ViewState>> {
        // Both renderers share the scroll view and progress bar; the first reports error dismissal
        // as id 0, the second as id 2.
        return listOf(
                SnackbarLceStateRenderer(
                        R.id.confirm_code_scroll_view,
                        R.id.confirm_code_progress_bar,
                        { state -> state.confirmCodeState ?: LceStateGeneric.content(Unit) },
                        { eventRelay.accept(0 to Unit) },
                        intArrayOf(R.id.confirm_code_toolbar)
                ),
                SnackbarLceStateRenderer(
                        R.id.confirm_code_scroll_view,
                        R.id.confirm_code_progress_bar,
                        { state -> state.sendNewCodeState ?: LceStateGeneric.content(Unit) },
                        { eventRelay.accept(2 to Unit) },
                        intArrayOf(R.id.confirm_code_toolbar)
                )
        )
    }

    override fun createPresenter(): ConfirmCodePresenter {
        // The presenter comes from the screen scope, so its String dependency, the login, is
        // injected from there.
        return screenScope.getInstance(ConfirmCodePresenter::class.java, null)
    }

    override fun createScopedConfig(): Config {
        return object : Config {
            override val modules: List<Module>
                get() = emptyList()
            override val additionalBindings: ToothpickModuleBindings
                get() = object : ToothpickModuleBindings {
                    override fun bindInto(module: Module) {
                        // Binds the login from the screen key as a plain String, so every String
                        // requested in this scope receives this value.
                        module.bind(String::class.java).toInstance(getKey<ConfirmCodeScreenKey>().login)
                    }
                }

            override val presenterClass: Class<ConfirmCodePresenter> = ConfirmCodePresenter::class.java
            /**
             * Asks the base controller to keep the last view state when the view is recreated.
             */
            override val shouldRetainViewState: Boolean
                get() = true
            override val scopeName: String?
                get() = null

            override val layoutRes: Int = R.layout.confirm_code_controller
        }
    }


}
