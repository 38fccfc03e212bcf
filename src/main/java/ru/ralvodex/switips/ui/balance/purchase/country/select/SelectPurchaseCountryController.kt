/*
 * Shows the purchase-country picker screen in an MVI setup. Four country buttons and the toolbar's
 * navigation button are turned into observable intent streams. A reusable remember dialog pushes
 * its callbacks into eventRelay as numbered pairs, which are split back into the skip, dismiss and
 * remember streams. render hands each new state, together with the previous one, to
 * viewStateDispatcher. That dispatcher was built with this controller, which also implements
 * ViewRenderer and so provides showRememberDialog. The dialog is created once in onViewCreated, so
 * that must run before any state asks for it.
 */
package ru.ralvodex.switips.ui.balance.purchase.country.select

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import kotlinx.android.synthetic.main.select_country_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.core.util.countryNameRes
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.balance.purchase.country.RememberCountryDialogBuilder
import ru.ralvodex.switips.ui.balance.purchase.country.select.SelectPurchaseCountryScreen.ViewState
import ru.ralvodex.switips.ui.core.firebase.events.FirebaseLogger
import toothpick.config.Module

class SelectPurchaseCountryController :
    ScopedMviController<ViewState, SelectPurchaseCountryScreen.View, SelectCountryPresenter>(),
    SelectPurchaseCountryScreen.View, SelectPurchaseCountryScreen.ViewRenderer {

  /**
   * Built with this controller as its ViewRenderer argument; render is its only caller here.
   */
  private val viewStateDispatcher = ViewStateDiffDispatcher(this)
  /**
   * Assigned in onViewCreated; calling showRememberDialog before that throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var dialog: AlertDialog

  /**
   * Inflates select_country_controller and resolves SelectCountryPresenter. It sets
   * shouldRetainViewState to true and adds no scope name, extra bindings or modules.
   */
  override fun createScopedConfig(): Config = object : Config {
    override val layoutRes: Int = R.layout.select_country_controller
    override val additionalBindings: ToothpickModuleBindings get() = ToothpickEmptyModuleBindings
    override val presenterClass: Class<SelectCountryPresenter> = SelectCountryPresenter::class.java
    override val shouldRetainViewState: Boolean get() = true
    override val scopeName: String? get() = null
    override val modules: List<Module> get() = emptyList()
  }

  // dialog event ids in eventRelay: 0 - remember, 1 - skip, 2 - dismiss
  override fun onViewCreated(rootView: View) {
    // Runs on every view creation, so the event can be logged more than once per controller.
    FirebaseLogger.logEvent("cashback_countries")
    // activity!! throws if no activity is attached. Because onCancel and the dismiss listener both
    // push id 2, downstream cannot tell a cancel from any other dismissal.
    dialog = RememberCountryDialogBuilder(activity!!,
        onRemember = { eventRelay.accept(0 to Unit) },
        onCancel = { eventRelay.accept(2 to Unit) },
        onSkip = { eventRelay.accept(1 to Unit) })
        .setOnDismissListener {
          eventRelay.accept(2 to Unit)
        }.create()
  }

  //region view
  override val countrySelections: Observable<PurchaseCountry> get() {
    // Each access builds fresh click streams from the inflated view. For example, tapping
    // select_country_ukraine emits PurchaseCountry.UKRAINE.
    val selectCountryRussia =
        select_country_russia.clicks().map { PurchaseCountry.RUSSIA }
    val selectCountryBelarussia =
        select_country_belorussia.clicks().map { PurchaseCountry.BELARUSSIA }
    val selectCountryUkraine = select_country_ukraine.clicks().map { PurchaseCountry.UKRAINE }
    val selectCountryKazakhstan =
        select_country_kazakhstan.clicks().map { PurchaseCountry.KAZAKHSTAN }

    // merge keeps the four sources independent, so taps arrive in the order they happen.
    return Observable.merge(
        selectCountryRussia,
        selectCountryBelarussia,
        selectCountryUkraine,
        selectCountryKazakhstan
    )
  }

  override val navigationClicks get() = select_country_toolbar.navigationClicks()

  /**
   * Pairs with id 1 come only from the dialog's onSkip callback.
   */
  override val skipClicks: Observable<Unit> get() = eventRelay.filterEvents(1)

  /**
   * Id 2 is pushed by both onCancel and the dialog's dismiss listener.
   */
  override val dismissals: Observable<Unit> get() = eventRelay.filterEvents(2)

  /**
   * Id 0 is pushed only by the dialog's onRemember callback.
   */
  override val rememberClicks: Observable<Unit> get() =
    eventRelay.filterEvents(0)

  override fun render(viewState: ViewState) {
    viewStateDispatcher.dispatch(viewState, previousViewState)
  }
  //endregion
  //region view renderer
  override fun showRememberDialog(country: PurchaseCountry?) {
    // A null country leaves the dialog untouched. For UKRAINE, countryNameRes yields a string id,
    // and its text fills remember_country_subtitle. The same dialog instance is then shown with
    // the new message. Both lookups use ?., so with no resources the subtitle is null.
    if (country != null) {
      val subtitle =
          resources?.getString(R.string.remember_country_subtitle, country.countryNameRes().let {
            resources?.getString(it)
          })
      dialog.setMessage(subtitle)
      dialog.show()
    }
  }
  //endregion

  override fun createPresenter(): SelectCountryPresenter =
    screenScope.getInstance(SelectCountryPresenter::class.java, null)
}
