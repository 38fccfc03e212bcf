/*
 * Controller for the paypass setup screen, with two six-character fields, a save button, a toolbar
 * back button and a confirmation dialog. Its Config supplies the layout, the presenter class,
 * DomainPaypassModule and a String binding taken from the screen key, and the presenter is then
 * fetched from screenScope. Input leaves as Observables: field changes, save clicks, back clicks,
 * and dialog results pushed through eventRelay. State comes back through render and the dispatcher
 * into the render* methods. The dialog exists only between onViewCreated and onDestroyView.
 */
package ru.ralvodex.switips.ui.paypass.setup

import android.content.DialogInterface
import android.text.InputFilter
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.widget.textChanges

import io.reactivex.Observable

import kotlinx.android.synthetic.main.paypass_setup_controller.*

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.paypass.di.DomainPaypassModule
import ru.ralvodex.switips.ui.core.mappers.setLoading
import ru.ralvodex.switips.ui.core.mappers.updateInputLayoutError
import ru.ralvodex.switips.ui.core.util.AfterTextWatcher
import ru.ralvodex.switips.ui.core.util.ConfigChangesActivity
import ru.ralvodex.switips.ui.paypass.R
import ru.ralvodex.switips.ui.paypass.setup.PaypassSetupScreen.EnteredPaypass

import toothpick.config.Module

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class PaypassSetupController :
  ScopedMviController<PaypassSetupScreen.ViewState, PaypassSetupScreen.View, PaypassSetupPresenter>(),
  PaypassSetupScreen.View, PaypassSetupScreen.ViewRenderer {

  /**
   * Built with this controller as its ViewRenderer; render passes each new state and
   * previousViewState through it.
   */
  private val viewStateDispatcher = ViewStateDiffDispatcher(this)

  override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {

    override val layoutRes = R.layout.paypass_setup_controller
    override val presenterClass = PaypassSetupPresenter::class.java

    override val modules: List<Module> get() = listOf(DomainPaypassModule())

    override val additionalBindings: ToothpickModuleBindings
      get() = object : ToothpickModuleBindings {
        override fun bindInto(module: Module) {
          // The injected String takes one of two values, chosen by the key's restartAfterSave
          // flag; it is the only String binding added here.
          module
            .bind(String::class.java)
            .toInstance(if (getKey<PaypassSetupScreenKey>().restartAfterSave) "restart" else "")
        }
      }
    override val scopeName: String? = null
    val isScreenRestartable: Boolean = true
  }

  override fun createPresenter(): PaypassSetupPresenter = screenScope.getInstance(PaypassSetupPresenter::class.java)

  override fun onViewCreated(rootView: View) {
    paypass_setup_save.setText(rootView.context.getString(R.string.paypass_setup_paypass_save))
    // LengthFilter caps the field at six characters, so pasting eight keeps only the first six.
    paypass_setup_paypass_first_text.filters = arrayOf(InputFilter.LengthFilter(6))
    // Any edit to either field clears the error on both layouts, undoing the marking applied when
    // a save fails.
    paypass_setup_paypass_first_text.addTextChangedListener(AfterTextWatcher {
      paypass_setup_paypass_first.updateInputLayoutError(false)
      paypass_setup_paypass_second.updateInputLayoutError(false)
    })
    paypass_setup_paypass_second_text.filters = arrayOf(InputFilter.LengthFilter(6))
    paypass_setup_paypass_second_text.addTextChangedListener(AfterTextWatcher {
      paypass_setup_paypass_first.updateInputLayoutError(false)
      paypass_setup_paypass_second.updateInputLayoutError(false)
    })

    // activity!! throws if the controller has no activity when its view is created.
    val context = activity!!
    // event 0: back confirmed in the dialog, event 1: dialog dismissed
    val builder = AlertDialog.Builder(context).apply {
      setTitle(R.string.paypass_setup_sure_dialog_title)
      setMessage(R.string.paypass_setup_sure_dialog_message)
      // AlertDialog buttons dismiss the dialog by default, so OK emits 0 and then, through the
      // dismiss listener, 1 as well.
      setPositiveButton(R.string.action_ok) { dialog: DialogInterface?, which: Int -> eventRelay.accept(0 to Unit) }
      setNegativeButton(R.string.action_cancel) { dialog: DialogInterface?, which: Int -> }
      // Every dismissal emits 1, whether it comes from OK, Cancel, back or an outside touch.
      setOnDismissListener { eventRelay.accept(1 to Unit) }
    }
    alertDialog = builder.create()
  }

  override fun onDestroyView(view: View) {
    // The dialog is dismissed so it does not outlive its view, and nulled so later
    // renderSureDialog calls do nothing.
    alertDialog?.dismiss()
    alertDialog = null
    super.onDestroyView(view)
  }

  override fun onDestroy() {
    super.onDestroy()
    alertDialog = null
  }

  override fun paypassChanges(): Observable<EnteredPaypass> {
    // textChanges emits each field's current text on subscribe as well as on edits; that text is
    // ignored and both fields are reread, so every item holds the full pair.
    return Observable.merge(paypass_setup_paypass_first_text.textChanges(), paypass_setup_paypass_second_text.textChanges())
      .map { enteredPaypass() }
  }

  override fun saveClicks(): Observable<EnteredPaypass> {
    // Each click takes a snapshot of both fields at that moment.
    return paypass_setup_save.clicks()
      .map { enteredPaypass() }
  }

  override fun render(viewState: PaypassSetupScreen.ViewState) {
    viewStateDispatcher.dispatch(viewState, previousViewState)
  }

  override fun renderSaveEnabled(enabled: Boolean) {
    paypass_setup_save.setInteractive(enabled)
  }

  override fun renderUpdatePaypassState(state: LceStateGeneric<Unit, String>?) {
    // A null state leaves the screen unchanged.
    if (state == null) return
    when {
      // Loading and complete states go straight to the button, while an error state is handled
      // below.
      state.isLoading || state.isComplete -> paypass_setup_save.applyState(state)
    }
    if (state.isError) {
      // Finish the button's loading state before marking the fields and showing the error message.
      paypass_setup_save.applyState(LceStateGeneric.Complete(Unit))
      paypass_setup_paypass_first.updateInputLayoutError(true)
      paypass_setup_paypass_second.updateInputLayoutError(true)
      // error!! assumes that an error state always carries its message.
      showShortError(state.error!!)
    }
    // Example: a Complete state with restartAfterSave true is applied to the button above and also
    // puts the host activity into loading; the cast fails unless that activity is a
    // ConfigChangesActivity.
    if (state.isComplete && getKey<PaypassSetupScreenKey>().restartAfterSave) {
      val context = activity!!
      (context as ConfigChangesActivity).setLoading()
    }
  }

  override fun renderSureDialog(show: Unit?) {
    // A non-null value shows the dialog and null dismisses it; both do nothing while no dialog
    // exists.
    if (show != null) alertDialog?.show()
    else alertDialog?.dismiss()
  }

  /**
   * Emits on every dismissal, including the one that follows OK.
   */
  override fun sureDialogDismisses(): Observable<Unit> = eventRelay.filterEvents(1)

  override fun backClicks(): Observable<Unit> {
    return paypass_setup_toolbar
      .navigationClicks()
  }

  override fun sureBackClicks(): Observable<Unit> {
    return eventRelay.filterEvents(0)
  }

  /**
   * Reads the current text of both fields; paypassChanges and saveClicks call it on each emission.
   */
  private fun enteredPaypass(): EnteredPaypass {
    return EnteredPaypass(
      first = paypass_setup_paypass_first_text.text.toString(),
      second = paypass_setup_paypass_second_text.text.toString()
    )
  }

  /**
   * Created in onViewCreated and nulled in onDestroyView and onDestroy, so it holds a dialog only
   * while the view exists.
   */
  private var alertDialog: AlertDialog? = null
}
