/*
 * Conductor controller that shows a searchable, paged list of cities and turns user actions into
 * MVI intents for WithdrawCityPresenter. Its scoped base inflates the layout, opens a scope with
 * DomainCatalogsModule and resolves the presenter and other dependencies through instanceAs. The
 * presenter receives four intent streams from it: filter text, page requests, toolbar navigation
 * clicks and city clicks. States come back through render, which hands them to a dispatcher built
 * with this controller as its target. That dispatcher drives the renderer methods, which update a
 * CityListHelper wrapped around the RecyclerView.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.check.city

import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Controller
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.switips.domain.categories.di.DomainCatalogsModule
import ru.ralvodex.switips.domain.entities.profile.City
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.core.adapters.CityAdapterEvent
import ru.ralvodex.switips.ui.core.adapters.CityListHelper
import ru.ralvodex.switips.ui.core.controller.showLongError
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import toothpick.config.Module

internal class WithdrawCityController : ScopedMviController<WithdrawCityScreen.View, WithdrawCityScreen.ViewState, WithdrawCityScreen.ViewRenderer, WithdrawCityPresenter>(), WithdrawCityScreen.View, WithdrawCityScreen.ViewRenderer {

    /**
     * Assigned only in initViews; because it is lateinit, calling choiceCityIntent, pageRequests
     * or any renderer method before initViews throws UninitializedPropertyAccessException.
     */
    private lateinit var cityListHelper: CityListHelper

    /**
     * Built once when the controller is constructed; render passes it each new state together with
     * previousViewState from the base class.
     */
    private val viewStateDispatcher = ViewStateDiffDispatcher.Builder().target(this).build()

    /**
     * Reads the theme flag and a ResourceReader from the scope and wraps the list RecyclerView in
     * a CityListHelper, passing null as its last argument. It then sets the retain mode and swaps
     * the search field hint for the translated label.
     */
    override fun initViews(rootView: android.view.View) {
        val resourceReader = instanceAs<ResourceReader>()
        val useLightTheme = instanceAs<AppPreferencesModel>().useLightThemeEnabled()
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.withdraw_city_list)
        cityListHelper = CityListHelper(recyclerView, useLightTheme, resourceReader, null)
        // RETAIN_DETACH keeps the view hierarchy when the controller is detached, so the
        // RecyclerView and the pages already loaded into the helper survive until the controller
        // is destroyed.
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH)

        val translateModel = instanceAs<TranslateModel>()

		// An empty translation leaves the layout's own hint in place; any non-empty city() string
		// becomes the hint of the search_query field.
		if (translateModel.city().isNotEmpty()) {
            val balanceTitle = rootView.findViewById<EditText>(R.id.search_query)
            balanceTitle.hint = translateModel.city()
        }
    }

    /**
     * Configures the scoped base: which layout to inflate, that a scope is opened with
     * DomainCatalogsModule and no extra bindings and no explicit name, and which presenter class
     * to resolve from that scope.
     */
    override fun createScopedConfig(): ScopedMviController.Config {
        return object : ScopedMviController.Config {
            override fun layoutRes(): Int {
                return R.layout.withdraw_city_controller
            }

            override fun moduleBindings(): ToothpickModuleBindings {
                return ToothpickEmptyModuleBindings
            }

            override fun modules(): List<Module> {
                return listOf(DomainCatalogsModule())
            }

            override fun presenterClass(): Class<WithdrawCityPresenter> {
                return WithdrawCityPresenter::class.java
            }

            override fun scopeName(): String? {
                return null
            }

            override fun shouldOpenScope(): Boolean {
                return true
            }
        }
    }

    /**
     * The presenter is resolved with instanceAs rather than constructed here, so its dependencies
     * come from the configured modules.
     */
    override fun createPresenter(): MviPresenter<WithdrawCityScreen.View, WithdrawCityScreen.ViewState> {
        return instanceAs<WithdrawCityPresenter>()
    }

    override fun render(viewState: WithdrawCityScreen.ViewState) {
        viewStateDispatcher.dispatch(viewState, previousViewState)
    }

    /**
     * Emits the City of each click after the throttleFirst extension. The cast expects the helper
     * to emit only CityClick events; any other event type ends the stream with a
     * ClassCastException.
     */
    override fun choiceCityIntent(): Observable<City> {
        return cityListHelper.event()
            .throttleFirst()
            .map { ev -> (ev as CityAdapterEvent.CityClick).city }
    }

    /**
     * Requires the view to exist (view!!). Each call looks the toolbar up again and returns a new
     * stream of taps on its navigation icon.
     */
    override fun navigationClicks(): Observable<Unit> {
        val txtToolbar = view!!.findViewById<Toolbar>(R.id.withdraw_city_toolbar)
        return txtToolbar.navigationClicks()
    }

    /**
     * Passes the helper's observePages stream through unchanged, so the helper alone decides when
     * a page request is emitted.
     */
    override fun pageRequests(): Observable<PagingAdapter.Page> {
        return cityListHelper.observePages()
    }

    /**
     * A null list leaves the screen as it is. Otherwise the cities are appended as a new page. The
     * RecyclerView is VISIBLE when the helper reports it is not loading and GONE while it still
     * is.
     */
    override fun showCities(cities: List<City>?) {
        if (cities != null) {
            cityListHelper.addPage(cities)
            view!!.findViewById<RecyclerView>(R.id.withdraw_city_list)!!.visibility = if (!cityListHelper.isLoading()) android.view.View.VISIBLE else android.view.View.GONE
        }
    }

    /**
     * The error check comes first: an error shows a long message and calls retry on the helper. A
     * loading state makes the list visible and clears its items, so the next addPage starts from
     * an empty list. Null and any other state change nothing.
     */
    override fun showCitiesState(state: LceStateGeneric<Unit, String>?) {
        if (state != null) {
            if (state.isError()) {
                val error = state.error()

                showLongError(error)
                cityListHelper.retry()
            } else if (state.isLoading) {
                view!!.findViewById<RecyclerView>(R.id.withdraw_city_list)!!.visibility = android.view.View.VISIBLE
                cityListHelper.clearItems()
            }
        }
    }

    /**
     * The message text itself is not displayed. A non-null message only resets the helper, and
     * only when canLoadMore returns false.
     */
    override fun showMessage(message: String?) {
        if (message != null) {
            val addPage = cityListHelper.canLoadMore()
            if (!addPage) {
                cityListHelper.reset()
            }
        }
    }

    /**
     * RxBinding's textChanges emits the current text when subscribed and then on each edit. Text
     * of exactly one character is dropped; for example "M" emits nothing, "Mo" emits "Mo", and
     * clearing the field emits "".
     */
    override fun filterChangeIntent(): Observable<String> {
        val txtQuery = view!!.findViewById<EditText>(R.id.search_query)
        return txtQuery.textChanges()
            .filter { query -> query.length != 1 }
            .map { query -> query.toString() }
    }
}
