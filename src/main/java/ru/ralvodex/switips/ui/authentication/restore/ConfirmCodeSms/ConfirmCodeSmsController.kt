/*
 * Drives the screen where the user enters a code received by SMS. It can also ask for a new code
 * to be sent. User actions become Observables for the presenter, which is taken from the screen
 * scope. Button clicks yield the typed code. Dialog and snackbar outcomes are pushed into
 * eventRelay as (id, Unit) pairs and split back out by id with filterEvents. Incoming view states
 * go through render to ViewStateDiffDispatcher, which gets this controller as its renderer.
 * Loading and error display for confirming and for resending is left to the two
 * SnackbarLceStateRenderer instances.
 */
package ru.ralvodex.switips.ui.authentication.restore.ConfirmCodeSms

import android.view.View

import androidx.appcompat.app.AlertDialog

import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.Observable

import kotlinx.android.synthetic.main.confirm_code_sms_controller.*

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.staterenderer.StateRenderer
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.authentication.R
import ru.ralvodex.switips.ui.core.staterenderer.SnackbarLceStateRenderer
import ru.ralvodex.switips.ui.core.util.showThemed
import ru.ralvodex.switips.ui.core.validator.common.validation.ValidationRuleResult
import ru.ralvodex.switips.ui.core.validator.common.validation.toErrorDescription

import toothpick.config.Module

class ConfirmCodeSmsController : ScopedMviController<ConfirmCodeSmsScreen.ViewState, ConfirmCodeSmsScreen.View, ConfirmCodeSmsPresenter>(), ConfirmCodeSmsScreen.View,
  ConfirmCodeSmsScreen.ViewStateRenderer {

  /**
   * Built with this controller as the renderer, so the render... methods below are called from the
   * dispatcher, not directly by the presenter.
   */
  private val viewStateDispatcher = ViewStateDiffDispatcher(this)

  override fun createScopedConfig(): Config = object : Config {

    override val layoutRes = R.layout.confirm_code_sms_controller

    override val modules: List<Module> get() = emptyList()

    override val additionalBindings: ToothpickModuleBindings = object : ToothpickModuleBindings {
      override fun bindInto(module: Module) {
        // Puts the phone from the screen key into the screen scope as a plain String binding. A
        // String injected within this scope resolves to that phone.
        module.bind(String::class.java).toInstance(screenKey<ConfirmCodeSmsScreenKey>().phone)
      }
    }

    override val shouldRetainViewState: Boolean = true

    override val presenterClass: Class<ConfirmCodeSmsPresenter> get() = ConfirmCodeSmsPresenter::class.java
  }

  /**
   * Resolved from screenScope, so the presenter can receive the phone String bound above.
   */
  override fun createPresenter(): ConfirmCodeSmsPresenter = screenScope.getInstance(ConfirmCodeSmsPresenter::class.java)

  override fun codeInputChanges(): Observable<String> {
    return confirm_code_sms_button
      .clicks()
      .map {
        // Reads the text once per click, not per keystroke; a null text becomes "". The !! throws
        // if the input layout has no EditText.
        val input = confirm_code_sms_confirmation_code_input.editText!!.text?.toString().orEmpty()
        input
      }
  }

  // Event ids: 0 - confirm error dismissed, 1 - new code requested,
  // 2 - send new code error dismissed, 3 - new code sent message dismissed
  override fun errorDismissals(): Observable<Unit> = eventRelay
    .filterEvents(0)

  override fun sendNewCodeClicks(): Observable<Unit> = eventRelay
    .filterEvents(1)

  override fun sendNewCodeErrorDismissals(): Observable<Unit> = eventRelay
    .filterEvents(2)

  override fun newCodeSentMessageDismissals(): Observable<Unit> = eventRelay
    .filterEvents(3)

  override fun onViewCreated(rootView: View) {
    val translates = screenScope.getInstance(TranslateModel::class.java)
    // Each translation replaces the layout's text only when it is non-empty; otherwise the text
    // from the layout stays.
    if (translates.restore_password().isNotEmpty())
      confirm_code_sms_toolbar.title = translates.restore_password()
    if (translates.enter_confirm_code_sms().isNotEmpty())
      confirm_code_sms_subtitle.text = translates.enter_confirm_code_sms()
    if (translates.confirmation_code().isNotEmpty())
      confirm_code_sms_confirmation_code_input.hint = translates.confirmation_code()
    if (translates.action_restore().isNotEmpty())
      confirm_code_sms_button.text = translates.action_restore()
    if (translates.action_restore().isNotEmpty())
      confirm_code_sms_button.text = translates.action_restore()
    if (translates.no_code_arrived().isNotEmpty())
      confirm_code_sms_no_code_arrived.text = translates.no_code_arrived()
    if (translates.action_send_retry().isNotEmpty())
      confirm_code_sms_no_code_arrived_action.text = translates.action_send_retry()

    // When a translation is empty, the bundled string resource is used. These four values are read
    // once here and reused by every dialog opened while this view exists.
    val alertTitle = if (translates.send_new_code_question().isNotEmpty()) translates.send_new_code_question() else resources!!.getString(R.string.send_new_code_question)
    val alertMessage = if (translates.old_code_obsolete_message().isNotEmpty()) translates.old_code_obsolete_message() else resources!!.getString(R.string.old_code_obsolete_message)
    val alertPositiveButtonTitle = if (translates.action_ok().isNotEmpty()) translates.action_ok() else resources!!.getString(R.string.action_ok)
    val alertNegativeButtonTitle = if (translates.action_cancel().isNotEmpty()) translates.action_cancel() else resources!!.getString(R.string.action_cancel)

    confirm_code_sms_toolbar.setNavigationOnClickListener {
      activity!!.onBackPressed()
    }

    // Only the positive button emits event 1, the new code request; the negative button just
    // closes the dialog.
    confirm_code_sms_no_code_arrived_action.setOnClickListener {
      AlertDialog.Builder(activity!!)
        .setTitle(alertTitle)
        .setMessage(alertMessage)
        .setPositiveButton(alertPositiveButtonTitle) { _, _ ->
          eventRelay.accept(1 to Unit)
        }
        .setNegativeButton(alertNegativeButtonTitle, null)
        .show()
    }

  }

  override fun render(viewState: ConfirmCodeSmsScreen.ViewState) {
    // previousViewState is handed along with the new state so the dispatcher can compare them.
    viewStateDispatcher.dispatch(viewState, previousViewState)
  }

  override fun renderValidationState(validationState: List<ValidationRuleResult>) {
    confirm_code_sms_confirmation_code_input
      .error = validationState.takeIf { it.isNotEmpty() }?.toErrorDescription(activity!!)
  }

  override fun renderSendNewCodeSuccessMessage(state: LceStateGeneric<String, String>?) {
    val translates = screenScope.getInstance(TranslateModel::class.java)
    val message = if (translates.new_code_sent_sms().isNotEmpty()) translates.new_code_sent_sms() else resources!!.getString(R.string.new_code_sent_sms)

    // Only a content state shows the message; null, loading or error states show nothing.
    // Dismissing the snackbar emits event 3.
    if (state?.isContent == true) {
      Snackbar.make(view!!, message, Snackbar.LENGTH_LONG).showThemed { eventRelay.accept(3 to Unit) }
    }
  }

  /**
   * Both renderers share the scroll view and progress bar. The first follows the confirm request,
   * the second the resend request.
   */
  override fun createStateRenderers(): List<StateRenderer<ConfirmCodeSmsScreen.ViewState>> = listOf(
    SnackbarLceStateRenderer(
      R.id.confirm_code_sms_scroll_view,
      R.id.confirm_code_sms_progress_bar,
      { viewState: ConfirmCodeSmsScreen.ViewState -> viewState.confirmCodeSmsState ?: LceStateGeneric.content(Unit) },
      {
        // Emits event 0, the confirm error dismissal, which errorDismissals passes on.
        eventRelay.accept(0 to Unit)
      },
      intArrayOf(R.id.confirm_code_sms_toolbar)
    ),
    SnackbarLceStateRenderer(
      R.id.confirm_code_sms_scroll_view,
      R.id.confirm_code_sms_progress_bar,
      { viewState: ConfirmCodeSmsScreen.ViewState -> viewState.sendNewCodeState ?: LceStateGeneric.content(Unit) },
      {
        // Emits event 2, which sendNewCodeErrorDismissals passes on.
        eventRelay.accept(2 to Unit)
      },
      intArrayOf(R.id.confirm_code_sms_toolbar)
    )
  )

}
