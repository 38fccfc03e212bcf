/*
 * A Conductor controller that shows a paged, searchable country list, backed by a scoped MVI
 * presenter. It turns user input into streams the presenter consumes: toolbar navigation, country
 * clicks, search text and page requests. New view states go through a diff dispatcher into the
 * three show methods, which drive a CountryListHelper built in onViewCreated. Every method that
 * touches countryListHelper relies on onViewCreated having run first. The loaded countries are
 * saved to the view-state Bundle as CountryUM parcelables and put back into the adapter on
 * restore.
 */
package ru.ralvodex.switips.ui.profile.profiledata.country

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.bluelinelabs.conductor.Controller
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import kotlinx.android.synthetic.main.profile_country_controller.*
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
import ru.ralvodex.switips.ui.core.adapters.CountryAdapterEvent
import ru.ralvodex.switips.ui.core.adapters.CountryListHelper
import ru.ralvodex.switips.ui.core.adapters.CountryPagingAdapter
import ru.ralvodex.switips.ui.core.adapters.CountryUM
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import ru.ralvodex.switips.ui.profile.R
import toothpick.config.Module

@SuppressLint("CheckResult")
class ProfileCountryController :
        ScopedMviController<ProfileCountryScreen.ViewState, ProfileCountryScreen.View, ProfileCountryPresenter>(),
        ProfileCountryScreen.View,
        ProfileCountryScreen.ViewRenderer {

    /**
     * Puts DomainCatalogsModule in the screen's scope with no extra bindings and no named scope,
     * and asks for the view state to be kept.
     */
    override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {
        override val layoutRes: Int = R.layout.profile_country_controller
        override val presenterClass = ProfileCountryPresenter::class.java
        override val additionalBindings: ToothpickModuleBindings
            get() = ToothpickEmptyModuleBindings
        override val modules: List<Module>
            get() = listOf(
                    DomainCatalogsModule()
            )
        override val scopeName: String?
            get() = null
        override val shouldRetainViewState: Boolean
            get() = true
    }

    /**
     * Built with this controller, so the dispatcher can call back into the ViewRenderer methods
     * below.
     */
    private val viewStateDiffDispatcher = ViewStateDiffDispatcher(this)

    override fun navigationClicks(): Observable<Unit> = profile_country_toolbar.navigationClicks()

    /**
     * Clicks go through throttleFirst, so rapid repeats are dropped, and then each adapter event
     * is cast to a CountryClick to extract its country.
     */
    override fun countrySelections(): Observable<Country> {
        return countryListHelper.adapterEvents
                .throttleFirst()
                .map { (it as CountryAdapterEvent.CountryClick).country }
    }

    /**
     * Drops one-character queries only, so "a" emits nothing and "ab" emits. An empty string still
     * passes, which lets clearing the field reach the presenter.
     */
    override fun searchQueryChanges(): Observable<String> =
            search_query.textChanges()
                    .filter { it.length != 1 }
                    .map(CharSequence::toString)

    override fun loadNextPages(): Observable<PagingAdapter.Page> {
        return countryListHelper.getPageEvents()
    }

    /**
     * Assigned in onViewCreated. Using it any earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var countryListHelper: CountryListHelper

    /**
     * Hands the new state and previousViewState to the dispatcher, which calls the show methods.
     */
    override fun render(state: ProfileCountryScreen.ViewState) =
            viewStateDiffDispatcher.dispatch(state, previousViewState)

    /**
     * A null list means nothing changed. Otherwise the page is appended, and the list stays hidden
     * while the helper reports that loading is enabled.
     */
    override fun showCountries(countries: List<Country>?) {
        if (countries != null) {
            countryListHelper.addPage(countries)
            val recycler = profile_country_list
            recycler.visibility = if (countryListHelper.isLoadingEnabled()) View.GONE else View.VISIBLE
        }
    }

    /**
     * An error shows its message and clears the countries. Success shows the list and clears the
     * pages. Any other state, and null, changes nothing.
     */
    override fun showCountriesState(state: LceStateGeneric<Unit, String>?) {
        if (state != null) {
            when {
                state.isError() -> {
                    showShortError(state.error!!)
                    countryListHelper.clearCountries()
                }
                state.isSuccess -> {
                    profile_country_list.visibility = View.VISIBLE
                    countryListHelper.clearPages()
                }
            }
        }
    }

    /**
     * The query text itself is not used here. Any non-null filter restarts loading, but only when
     * the helper is not already loading.
     */
    override fun showFilter(query: String?) {
        if (query != null) {
            if (!countryListHelper.isLoading()) {
                countryListHelper.retryLoading()
            }
        }
    }

    override fun createPresenter(): ProfileCountryPresenter {
        return screenScope.getInstance(ProfileCountryPresenter::class.java)
    }

    /**
     * Resolves the resource reader and preferences from screenScope, so the helper matches the
     * light-theme setting. RETAIN_DETACH keeps the view alive across detach.
     */
    override fun onViewCreated(rootView: android.view.View) {
        val resources = screenScope.getInstance(ResourceReader::class.java)
        val preferencesModel = screenScope.getInstance(AppPreferencesModel::class.java)
        val useLightTheme = preferencesModel.isUseLightThemeEnabled()
        countryListHelper = CountryListHelper.create(
                recyclerView = profile_country_list,
                isLightTheme = useLightTheme,
                resourceReader = resources
        )

        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    /**
     * Resets the adapter before filling it, so restored countries replace whatever it held instead
     * of being added to it. Each CountryUM is destructured as (id, title, code) back into a
     * Country.
     */
    override fun onRestoreViewState(view: android.view.View, savedViewState: Bundle) {
        val umCountries = savedViewState.getParcelableArray(KEY_COUNTRIES)
        if (umCountries != null) {
            val adapter = countryListHelper.recyclerView.adapter as CountryPagingAdapter
            adapter.reset()
            val countries = umCountries.toList()
                    .map { (it as CountryUM).let { (id, title, code) -> Country(id, title, code) } }
            countryListHelper.setCountries(countries)
        }
    }

    /**
     * Each loaded item's first component is its Country, which is turned into a parcelable
     * CountryUM under the same key that restore reads.
     */
    override fun onSaveViewState(view: android.view.View, outState: Bundle) {
        val adapter = countryListHelper.recyclerView.adapter as CountryPagingAdapter
        val ums = adapter.getLoadedData()
                .map { (country) -> CountryUM(country.id, country.title, country.code) }
                .toTypedArray()
        outState.putParcelableArray(KEY_COUNTRIES, ums)
    }

    companion object {
        private const val KEY_COUNTRIES = "countries"
    }

}
