/*
 * Controller for the about screen, with AppAboutPresenter taken from its Toothpick scope. It turns
 * the toolbar back button and four rows into intent streams, shows the app version and opens links
 * in an external viewer. Opening a link also pushes an event keyed 1 into eventRelay, which
 * openedLinkIntent filters back out for the presenter. Rendering goes through
 * ViewStateDiffDispatcher, which receives each new state together with the previous one.
 */
package ru.ralvodex.switips.ui.profile.about

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.profile.di.DomainAppAboutModule
import ru.ralvodex.switips.ui.profile.R
import ru.ralvodex.switips.ui.profile.about.AppAboutScreen.View
import ru.ralvodex.switips.ui.profile.about.AppAboutScreen.ViewRenderer
import ru.ralvodex.switips.ui.profile.about.AppAboutScreen.ViewState
import toothpick.config.Module

/**
 * The controller is its own View and ViewRenderer, so the dispatcher below calls back into it.
 */
class AppAboutController : ScopedMviController<ViewState, View, AppAboutPresenter>(), View, ViewRenderer {

  private val dispatcher = ViewStateDiffDispatcher(this)

  override fun createScopedConfig(): Config = object : Config {
    override val presenterClass = AppAboutPresenter::class.java
    override val layoutRes = R.layout.profile_about_controller
    override val shouldRetainViewState get() = true
    override val scopeName: String? get() = null
    override val additionalBindings: ToothpickModuleBindings get() = ToothpickEmptyModuleBindings
    override val modules: List<Module> get() = listOf(
      DomainAppAboutModule()
    )
  }

  override fun onViewCreated(rootView: android.view.View) {
  }

  /**
   * Like the intents below, this reads containerView with !!, so it may only be called while the
   * view exists; unlike them it is not throttled.
   */
  override fun backIntent(): Observable<Unit> =
    containerView!!.findViewById<Toolbar>(R.id.profile_data_toolbar)!!.navigationClicks()

  override fun promotionRulesIntent(): Observable<Unit> =
    containerView!!.findViewById<ConstraintLayout>(R.id.profile_about_rules)!!.clicks().throttleFirst()

  override fun licenseAgreementIntent(): Observable<Unit> =
    containerView!!.findViewById<ConstraintLayout>(R.id.profile_about_license)!!.clicks().throttleFirst()

  override fun sublicenseAgreementIntent(): Observable<Unit> =
    containerView!!.findViewById<ConstraintLayout>(R.id.profile_about_sublicense)!!.clicks().throttleFirst()

  override fun contractIntent(): Observable<Unit> =
    containerView!!.findViewById<ConstraintLayout>(R.id.profile_about_contract)!!.clicks().throttleFirst()

  // events are keyed by id; 1 marks an opened link
  override fun openedLinkIntent(): Observable<Unit> = eventRelay.filterEvents(1)

  override fun showVersion(version: String) {
    containerView!!.findViewById<TextView>(R.id.profile_about_version)!!.text =
      resources!!.getString(R.string.profile_about_version, version)
  }

  /**
   * A null link is ignored, with no event and no intent.
   */
  override fun showOpenLink(link: String?) {
    if (link != null) {
      // The event is emitted immediately, but the browser intent waits for the view.
      eventRelay.accept(1 to Unit)
      // Once the view is available, the ACTION_VIEW intent with the parsed URI is started from the
      // view's context.
      performWithView { view, _ ->
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(link)
        view.context.startActivity(intent)
      }
    }
  }

  override fun render(viewState: ViewState) {
    // The previous state is passed along so the dispatcher can compare it with the new one.
    dispatcher.dispatch(viewState, previousViewState)
  }

  /**
   * The scope that resolves the presenter is the one built from createScopedConfig, including
   * DomainAppAboutModule.
   */
  override fun createPresenter(): AppAboutPresenter = screenScope.getInstance(AppAboutPresenter::class.java)
}
