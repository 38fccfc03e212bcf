/*
 * A Conductor screen for picking a country from a paged, searchable list. User input leaves as Rx
 * streams (toolbar navigation, search text, country taps, page requests), and each new ViewState
 * comes back through render(), which hands it with the previous state to a diff dispatcher built
 * around this controller. All list work goes through countryListHelper, built in onViewCreated, so
 * the intent and render methods depend on that call having run first.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.country

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Controller
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.categories.di.DomainCatalogsModule
import ru.ralvodex.switips.domain.entities.profile.Country
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModelImpl
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.core.adapters.CountryAdapterEvent
import ru.ralvodex.switips.ui.core.adapters.CountryListHelper
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import toothpick.config.Module

class WithdrawCountryController : ScopedMviController<WithdrawCountryScreen.ViewState, WithdrawCountryScreen.View, WithdrawCountryPresenter>(),
                                  WithdrawCountryScreen.View, WithdrawCountryScreen.ViewRenderer {

  /**
   * Owns the list adapter and paging; any access before onViewCreated throws
   * UninitializedPropertyAccessException.
   */
  internal lateinit var countryListHelper : CountryListHelper
  private val viewStateDiffDispatcher = ViewStateDiffDispatcher(this)

  /**
   * Read by the base class to set up the screen: no named scope, no extra bindings, and
   * DomainCatalogsModule installed.
   */
  override fun createScopedConfig(): Config = object : Config {
      open override val layoutRes = R.layout.withdraw_country_controller
      override val presenterClass = WithdrawCountryPresenter::class.java
      open override val scopeName : String? = null

      open override val additionalBindings: ToothpickModuleBindings
        get() = ToothpickEmptyModuleBindings

      open override val modules: List<Module>
        get() = listOf(DomainCatalogsModule())

      open override val shouldRetainViewState = true
    }

  /**
   * containerView!! means this must only be called while the view exists.
   */
  override fun navigationClicks(): Observable<Unit> {
    return containerView!!.findViewById<Toolbar>(R.id.withdraw_country_toolbar)
        .navigationClicks()
  }

  /**
   * The filter text itself is not read here; any non-null value just restarts loading unless a
   * load is already running.
   */
  override fun renderFilter(filter: String?) {
    if (filter == null) return
    if (!countryListHelper.isLoading())
      countryListHelper.retryLoading()
  }

  override fun onViewCreated(rootView: android.view.View) {
    val resourceReader = screenScope.getInstance(ResourceReader::class.java, null)
    val preferencesModel = screenScope.getInstance(AppPreferencesModel::class.java, null) as AppPreferencesModelImpl
    countryListHelper = CountryListHelper.create(containerView!!.findViewById(
        R.id.withdraw_country_list), preferencesModel.isUseLightThemeEnabled(), resourceReader)
    // RETAIN_DETACH keeps the view instead of destroying it when the controller detaches, so the
    // helper and its list survive.
    setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH)
  }

  /**
   * Taps are throttled, so only the first tap in each throttle window becomes a choice.
   */
  override fun choiceCountryIntent(): Observable<Country> {
    return countryListHelper.adapterEvents
        .throttleFirst()
        .map { (it as CountryAdapterEvent.CountryClick).country }
  }

  override fun filterChangeIntent(): Observable<String> {
    return containerView!!.findViewById<EditText>(R.id.search_query)
        .textChanges()
        // a query of a single character is not used as a filter
        .filter { it.length != 1 }
        .map { it.toString() }
  }

  override fun renderCountries(countries: List<Country>?) {
    if (countries == null) return
    countryListHelper.addPage(countries)
    val countryList = containerView!!.findViewById<RecyclerView>(R.id.withdraw_country_list)
    // Checked after the page was added: the list is hidden while the helper reports loading
    // enabled and shown once it does not.
    countryList.visibility = if (!countryListHelper.isLoadingEnabled())
      View.VISIBLE
    else
      View.GONE
  }

  override fun pageRequests(): Observable<PagingAdapter.Page> {
    return countryListHelper.getPageEvents()
  }

  override fun createPresenter(): WithdrawCountryPresenter {
    return screenScope.getInstance(WithdrawCountryPresenter::class.java, null)
  }

  /**
   * An error shows its message and empties the list; a loading state shows the list and drops
   * stored pages; any other state changes nothing here. The error text is assumed present whenever
   * isError is set.
   */
  override fun renderCountriesState(state: LceStateGeneric<Unit, String>?) {
    if (state == null) return
    if (state.isError) {
      showShortError(state.error!!)
      countryListHelper.clearCountries()
    } else if (state.isLoading) {
      val countryList = containerView!!.findViewById<RecyclerView>(R.id.withdraw_country_list)
      countryList.visibility = View.VISIBLE
      countryListHelper.clearPages()
    }
  }

  /**
   * Passes the new state together with the base class's previousViewState to the dispatcher.
   */
  override fun render(viewState: WithdrawCountryScreen.ViewState) {
    viewStateDiffDispatcher.dispatch(viewState, previousViewState)
  }
}
