/*
 * Conductor controller for the send-code screen that feeds SendCodePresenter two Rx intents: send
 * button clicks mapped to the current login text, and snackbar dismissals. The presenter comes
 * from the Toothpick screen scope. Each rendered state goes to ViewStateDiffDispatcher together
 * with the previous one, while a snackbar renderer draws sendCodeState over the scroll view and
 * toolbar. The dismiss listener and sendCodeErrorDismissed share eventRelay through the CONTINUE
 * id.
 */
package ru.ralvodex.switips.ui.authentication.restore.sendcode

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import android.view.View
import android.widget.Button
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.staterenderer.StateRenderer
import ru.ralvodex.switips.ui.authentication.R
import ru.ralvodex.switips.ui.core.mappers.errorDescription
import ru.ralvodex.switips.ui.core.staterenderer.SnackbarLceStateRenderer
import ru.ralvodex.switips.ui.core.validator.common.validation.ValidationRuleResult
import toothpick.config.Module

private typealias ViewState = SendCodeScreen.ViewState

class SendCodeController : ScopedMviController<ViewState, SendCodeScreen.View, SendCodePresenter>(), SendCodeScreen.View, SendCodeScreen.ViewStateRenderer {

  /**
   * No extra Toothpick bindings or modules and a null scope name; view state retention is switched
   * on.
   */
  override fun createScopedConfig(): Config = object : Config {
    @LayoutRes override val layoutRes: Int = R.layout.send_code_controller
    override val presenterClass: Class<SendCodePresenter> = SendCodePresenter::class.java
    override val additionalBindings: ToothpickModuleBindings = ToothpickEmptyModuleBindings
    override val modules: List<Module> = listOf()
    override val scopeName: String? = null
    override val shouldRetainViewState: Boolean = true
  }

  /**
   * Built once per controller with this controller as its target; every render call goes through
   * it.
   */
  private val viewStateDispatcher = ViewStateDiffDispatcher(this)

  /**
   * A null sendCodeState is shown as idle with Unit content, so the renderer always gets a state;
   * dismissing pushes CONTINUE into eventRelay.
   */
  override fun createStateRenderers(): List<StateRenderer<ViewState>> = listOf(
    SnackbarLceStateRenderer(
      contentViewId = R.id.send_code_scroll_view,
      progressBarViewId = R.id.send_code_progress_bar,
      lceStateProvider = { it.sendCodeState ?: LceStateGeneric.idle(Unit) },
      dismissListener = { eventRelay.accept(CONTINUE to Unit) },
      additionalContentViewIds = intArrayOf(R.id.send_code_toolbar)
    )
  )

  /**
   * A non-empty rule list sets the mapped error text on the login input, and an empty list clears
   * it with null; view and activity must be attached.
   */
  override fun renderValidation(validationState: List<ValidationRuleResult>) {
    view!!.findViewById<TextInputLayout>(R.id.send_code_login_input)!!.error =
      if (validationState.isNotEmpty()) errorDescription(validationState, activity!!)
      else null
  }

  /**
   * Emits once for each CONTINUE event that the snackbar dismiss listener pushes into eventRelay.
   */
  override fun sendCodeErrorDismissed(): Observable<Unit> {
    return eventRelay
      .filterEvents(CONTINUE)
  }

  /**
   * The text is read at click time, so typing "abc" then clicking emits "abc"; a null text becomes
   * an empty string, and the view must exist when subscribed.
   */
  override fun sendCodeIntent(): Observable<String> {
    return view?.findViewById<Button>(R.id.send_code_button)!!
      .clicks()
      .map {
        view?.findViewById<TextInputLayout>(R.id.send_code_login_input)!!
          .editText!!
          .text
          ?.toString()
          .orEmpty()
      }
  }

  /**
   * Hands both the new state and previousViewState to the dispatcher.
   */
  override fun render(state: ViewState) {
    viewStateDispatcher.dispatch(state, previousViewState)
  }

  /**
   * The null argument is the Toothpick qualifier name, so the unnamed binding is used.
   */
  override fun createPresenter(): SendCodePresenter {
    return screenScope.getInstance(SendCodePresenter::class.java, null)
  }

  /**
   * Toolbar navigation delegates to the activity's back press, matching the system back button.
   */
  override fun onViewCreated(rootView: View) {
    rootView.findViewById<Toolbar>(R.id.send_code_toolbar)!!
      .setNavigationOnClickListener { activity!!.onBackPressed() }
  }

  /**
   * CONTINUE is pushed by the snackbar dismiss listener and filtered back out in
   * sendCodeErrorDismissed.
   */
  companion object {
    // Event id emitted on retry and filtered by retryClicks()
    private const val CONTINUE = 0
  }
}
