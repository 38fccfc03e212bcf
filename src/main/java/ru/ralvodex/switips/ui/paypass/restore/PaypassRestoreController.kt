/*
 * Hosts the paypass restore screen: it turns toolbar, button and dialog callbacks into the intent
 * streams the presenter reads, and draws each new ViewState. A tap on the restore button yields a
 * state with restoreDialog set, and render passes it on to renderRestoreDialog, which shows the
 * prebuilt dialog. Closing the dialog in any way reports a dismissal that clears the flag again.
 * Its positive button also reports a move to feedback. The dialog is built in onViewCreated and
 * released in onDestroyView, so each view gets its own.
 */
package ru.ralvodex.switips.ui.paypass.restore

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import kotlinx.android.synthetic.main.paypass_restore_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.ui.paypass.R
import ru.ralvodex.switips.ui.paypass.restore.PaypassRestoreScreen.ViewRenderer
import ru.ralvodex.switips.ui.paypass.restore.PaypassRestoreScreen.ViewState
import toothpick.ScopeImpl
import toothpick.config.Module

class PaypassRestoreController :
  ScopedMviController<ViewState, PaypassRestoreScreen.View, PaypassRestorePresenter>(),
  PaypassRestoreScreen.View,
  ViewRenderer {

  override fun createScopedConfig() = object : ScopedMviController.Config {
    override val layoutRes: Int = R.layout.paypass_restore_controller
    override val presenterClass = PaypassRestorePresenter::class.java
    override val modules: List<Module> get() = listOf()
    override val additionalBindings: ToothpickModuleBindings get() = ToothpickEmptyModuleBindings
    override val shouldRetainViewState get() = true
    override val scopeName: String? get() = null
  }

  private val stateDispatcher = ViewStateDiffDispatcher(this)

  private var restoreDialog: AlertDialog? = null

  // event ids in eventRelay: 0 - go to feedback, 1 - restore dialog dismissed
  override fun onViewCreated(rootView: View) {
    // activity!! throws if the controller has no activity at this point. A fresh dialog is built
    // for every view because onDestroyView drops the old one.
    val builder = AlertDialog.Builder(activity!!)
    builder.setTitle(R.string.paypass_restore_dialog_title)
    builder.setMessage(R.string.paypass_restore_dialog_message)
    builder.setPositiveButton(R.string.action_move) { _, _ -> eventRelay.accept(0 to Unit) }
    // An empty handler is enough here. AlertDialog buttons close the dialog themselves, which
    // fires the dismiss listener below and so clears the state flag.
    builder.setNegativeButton(R.string.action_cancel) { _, _ -> }
    builder.setOnDismissListener { eventRelay.accept(1 to Unit) }
    restoreDialog = builder.create()
  }

  override fun onDestroyView(view: View) {
    // Dismissed without reporting id 1, so the retained state shows the dialog again on the new view.
    restoreDialog?.setOnDismissListener(null)
    restoreDialog?.dismiss()
    restoreDialog = null
    super.onDestroyView(view)
  }

  /*-----------rendering-----------------*/

  override fun render(viewState: ViewState) {
    stateDispatcher.dispatch(viewState, previousViewState)
  }

  override fun renderRestoreDialog(arg: Unit?) {
    // Unit means open and null means closed. After a user dismissal the dialog is already hidden,
    // so the dismiss call here has no further effect.
    if (arg != null) {
      restoreDialog?.show()
    } else {
      restoreDialog?.dismiss()
    }
  }

  /*--------------View interface-----------------------*/

  override fun backIntent() = paypass_restore_toolbar.navigationClicks()

  override fun restoreClicked() = paypass_restore_restore.clicks()

  override fun gotoFeedbackIntent() = eventRelay.filterEvents<Unit>(0)

  override fun restoreDialogDismissed() = eventRelay.filterEvents<Unit>(1)

  /**
   * The presenter is resolved from this screen's Toothpick scope, which builds it through
   * PaypassRestorePresenter$$Factory.
   */
  override fun createPresenter() = (screenScope as ScopeImpl).getInstance(PaypassRestorePresenter::class.java, null)
}
