/*
 * Hosts the password setup screen as a scoped MVI controller: it builds a Toothpick scope with the
 * paypass and password domain modules, gets its presenter from that scope, and acts as both View
 * and ViewRenderer. User input leaves as Observables of EnteredPass read from both text fields.
 * Presenter states come back through render, which passes them with the previous state to a
 * dispatcher and sets the field errors directly.
 */
package ru.ralvodex.switips.ui.changepassword.setup

import android.view.View
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import kotlinx.android.synthetic.main.pass_setup_controller.*
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.changepass.di.DomainPasswordModule
import ru.ralvodex.switips.domain.paypass.di.DomainPaypassModule
import ru.ralvodex.switips.ui.changepassword.R
import ru.ralvodex.switips.ui.core.mappers.errorDescription
import ru.ralvodex.switips.ui.core.mappers.setActivityLoading
import ru.ralvodex.switips.ui.core.util.ConfigChangesActivity
import timber.log.Timber
import toothpick.config.Module

class PassSetupController :
  ScopedMviController<PassSetupScreen.ViewState, PassSetupScreen.View, PassSetupPresenter>(),
  PassSetupScreen.View,
  PassSetupScreen.ViewRenderer {

  override fun createScopedConfig(): Config = object : Config {

      override val modules: List<Module>
        get() = listOf(
          DomainPaypassModule(),
          DomainPasswordModule()
          )

      override val scopeName: String? = null
      override val layoutRes: Int = R.layout.pass_setup_controller
      override val additionalBindings: ToothpickModuleBindings
        get() = object : ToothpickModuleBindings {
          override fun bindInto(module: Module) {
            // The String instance bound into the scope is chosen from the key's restartAfterSave
            // flag.
            val key = this@PassSetupController.getKey<PassSetupScreenKey>()
            module.bind(String::class.java)
              .toInstance(if (key.restartAfterSave) "restart" else "")
          }
        }
      override val presenterClass: Class<PassSetupPresenter>
        get() = PassSetupPresenter::class.java
      override val shouldRetainViewState = true
    }

  override fun createPresenter(): PassSetupPresenter {
    return screenScope.getInstance(PassSetupPresenter::class.java)
  }

  /**
   * Receives this controller, which implements ViewRenderer, and is given each new state together
   * with the previous one in render.
   */
  private val viewStateDispatcher = ViewStateDiffDispatcher(this)

  override fun render(viewState: PassSetupScreen.ViewState) {
    viewStateDispatcher.dispatch(viewState, previousViewState)

    // A null or empty validation state clears the field error; anything else is turned into a
    // message through errorDescription.
    if (viewState.passwordConfirmValidationState.isNullOrEmpty()) {
      pass_setup_pass_second.error = null
    } else {
      pass_setup_pass_second.error = errorDescription(viewState.passwordConfirmValidationState, activity!!)
    }
    Timber.d(viewState.passwordValidationState.toString())
    if (viewState.passwordValidationState.isNullOrEmpty()) {
      pass_setup_pass_first.error = null
    } else {
      pass_setup_pass_first.error = errorDescription(viewState.passwordValidationState, activity!!)
    }
  }

  /**
   * Each save click reads both fields at the moment of the click rather than reusing the last
   * emitted change.
   */
  override fun passwordSubmits(): Observable<PassSetupScreen.EnteredPass> {
    return pass_setup_save
      .clicks()
      .map { readEnteredPass() }
  }

  /**
   * Typing in either field emits the full pair, so the presenter always gets both values together.
   */
  override fun passwordChanges(): Observable<PassSetupScreen.EnteredPass> {
    return Observable.merge(
      pass_setup_pass_first_text.textChanges(),
      pass_setup_pass_second_text.textChanges()
    )
      .map { readEnteredPass() }
  }

  override fun navigationClicks(): Observable<Unit> {
    return pass_setup_toolbar
      .navigationClicks()
  }

  private fun readEnteredPass(): PassSetupScreen.EnteredPass {
    return PassSetupScreen.EnteredPass(
      pass_setup_pass_first_text.text.toString(),
      pass_setup_pass_second_text.text.toString()
    )
  }

  override fun onViewCreated(rootView: View) {
    pass_setup_save.setText(resources!!.getString(R.string.pass_setup_pass_save))
  }

  override fun renderUpdatePassState(state: LceStateGeneric<Unit, String>?) {
    if (state == null) return
    if (state.isLoading || state.isContent) {
      pass_setup_save.applyState(state)
    }
    // On error the button is reset to a success state and the message is shown separately;
    // state.error must be non-null whenever isError is true, or the !! throws.
    if (state.isError) {
      pass_setup_save.applyState(LceStateGeneric.success(Unit))
      showShortError(state.error!!)
    }

    // A successful save puts the hosting activity into its loading mode only when the key asks for
    // a restart, and that activity must be a ConfigChangesActivity or the cast fails.
    if (state.isContent && getKey<PassSetupScreenKey>().restartAfterSave) {
      (activity!! as ConfigChangesActivity).setActivityLoading()
    }
  }

  override fun renderSaveEnabled(saveEnabled: Boolean) {
    pass_setup_save.setInteractive(saveEnabled)
  }
}
