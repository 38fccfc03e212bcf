/*
 * Shows the paypass setup suggestion screen. Taps on setup go out as a throttled stream to the
 * presenter, which is taken from the screen scope. Taps on skip bypass the presenter and call
 * skipPaypassSetup on the host activity directly. The view state has no fields, so rendering does
 * nothing.
 */
package ru.ralvodex.switips.ui.paypass.suggestion

import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import kotlinx.android.synthetic.main.paypass_setup_suggestion_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.ui.core.mappers.skipPaypassSetup
import ru.ralvodex.switips.ui.core.util.ConfigChangesActivity
import ru.ralvodex.switips.ui.paypass.R
import toothpick.config.Module

internal class PaypassSetupSuggestionController :
    ScopedMviController<PaypassSetupSuggestionScreen.ViewState, PaypassSetupSuggestionScreen.View, SetupPaypassSuggestionPresenter>(),
    PaypassSetupSuggestionScreen.View {

  /**
   * Passed through the shared throttleFirst helper so that quick repeated taps don't emit several
   * setup clicks.
   */
  override fun setupClicks(): Observable<Unit> = paypass_setup_suggestion_setup
      .clicks()
      .throttleFirst()

  override fun onViewCreated(rootView: android.view.View) {
    // Needs an attached ConfigChangesActivity host; otherwise the !! or the cast throws.
    paypass_setup_suggestion_skip
        .setOnClickListener {
          (activity!! as ConfigChangesActivity).skipPaypassSetup()
        }
  }

  override fun createPresenter(): SetupPaypassSuggestionPresenter {
    return screenScope.getInstance(SetupPaypassSuggestionPresenter::class.java)
  }

  override fun render(viewState: PaypassSetupSuggestionScreen.ViewState) {
  }

  /**
   * Adds no extra bindings or modules, sets no scope name, and asks for the view state to be
   * retained.
   */
  override fun createScopedConfig(): Config = object : Config {

    override val additionalBindings: ToothpickModuleBindings
      get() = ToothpickEmptyModuleBindings

    override val modules: List<Module>
      get() = emptyList()

    override val layoutRes: Int = R.layout.paypass_setup_suggestion_controller

    override val presenterClass: Class<SetupPaypassSuggestionPresenter> = SetupPaypassSuggestionPresenter::class.java

    override val scopeName: String?
      get() = null

    override val shouldRetainViewState: Boolean
      get() = true
  }
}
