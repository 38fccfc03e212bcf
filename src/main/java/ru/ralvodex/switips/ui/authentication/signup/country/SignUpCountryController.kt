/*
 * Country picker for sign-up: the controller shows a paged country list through CountryListHelper
 * and sends back clicks, page requests, country clicks and search text to SignUpCountryPresenter.
 * onViewBound creates the helper from scope services, so it must run before any stream or render
 * method touches the helper. Each state is cast and passed, with the previous one, to a diff
 * dispatcher that calls the render methods. The render methods skip null values, so a null part of
 * the state leaves the view as it is.
 */
package ru.ralvodex.switips.ui.authentication.signup.country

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
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.switips.domain.categories.di.DomainCatalogsModule
import ru.ralvodex.switips.domain.entities.profile.Country
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.authentication.R
import ru.ralvodex.switips.ui.core.adapters.CountryAdapterEvent
import ru.ralvodex.switips.ui.core.adapters.CountryListHelper
import ru.ralvodex.switips.ui.core.controller.showError
import ru.ralvodex.switips.ui.core.paging.PagingAdapter
import toothpick.config.Module

internal class SignUpCountryController : ScopedMviController(),
        SignUpCountryScreen.View,
        SignUpCountryScreen.ViewRenderer {

    /**
     * Targets this controller, so the render methods below receive the changed parts of the state.
     */
    private val dispatcher: ViewStateDiffDispatcher = ViewStateDiffDispatcher.Builder().target(this).build()

    /**
     * Set only in onViewBound; using it earlier throws because the property is still
     * uninitialized.
     */
    private lateinit var countryListHelper: CountryListHelper

    override fun onViewBound(rootView: View) {
        val resourceReader = scope().getInstance(ResourceReader::class.java)
        val useLightThemeEnabled = scope().getInstance(AppPreferencesModel::class.java).useLightThemeEnabled()
        countryListHelper = CountryListHelper.create(
                recyclerView = view!!.findViewById(R.id.sign_up_country_list),
                useLightThemeEnabled = useLightThemeEnabled,
                resourceReader = resourceReader
        )
        // RETAIN_DETACH keeps the view when the controller is detached, so the list and search
        // text survive.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
        val translations = scope().getInstance(TranslateModel::class.java)
        // The hint from the layout stays unless a translated word for country is available.
        if (translations.country_word().isNotEmpty()){
            view!!.findViewById<EditText>(R.id.search_query).hint = translations.country_word()
        }
    }

    /**
     * The parameter is untyped, so both states are cast; a state of any other type would throw
     * here.
     */
    override fun render(viewState: Any) {
        val viewState = viewState as SignUpCountryScreen.ViewState
        val previousViewState = previousViewState as SignUpCountryScreen.ViewState?
        dispatcher.dispatch(viewState, previousViewState)
    }

    override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {
        override val layoutId: Int = R.layout.sign_up_country_controller

        override fun moduleBindings(): ToothpickModuleBindings = ToothpickEmptyModuleBindings

        // Installs DomainCatalogsModule in this screen's scope, which is closed when the
        // controller is destroyed.
        override fun modules(): List<Module> = listOf(DomainCatalogsModule())

        override fun presenterClass(): Class<SignUpCountryPresenter> = SignUpCountryPresenter::class.java

        override fun scopeName(): String? = null

        override fun closeScopeOnDestroy(): Boolean = true
    }

    override fun presenter() = scope().getInstance(SignUpCountryPresenter::class.java)

    override fun backClicks(): Observable<Unit> {
        return view!!.findViewById<Toolbar>(R.id.sign_up_country_toolbar)
                .navigationClicks()
    }

    override fun pageRequests(): Observable<PagingAdapter.Page> {
        return countryListHelper.pageEvents()
    }

    /**
     * After each submit, the list is hidden if the helper holds no items.
     */
    override fun renderCountries(countries: List<Country>?) {
        if (countries != null) {
            countryListHelper.submit(countries)
            view!!.findViewById<RecyclerView>(R.id.sign_up_country_list).let { recyclerView ->
                recyclerView.visibility = if (countryListHelper.isEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Error shows the message and stops paging; content shows the list and starts paging again.
     * Other states change nothing here.
     */
    override fun renderCountriesState(countriesState: LceStateGeneric<Unit, String>?) {
        if (countriesState != null) {
            if (countriesState.isError) {
                showError(countriesState.errorMessage)
                countryListHelper.stopPaging()
                return
            }
            if (countriesState.isContent) {
                view!!.findViewById<RecyclerView>(R.id.sign_up_country_list).let { recyclerView ->
                    recyclerView.visibility = View.VISIBLE
                    countryListHelper.startPaging()
                }
            }
        }
    }

    /**
     * The first non-null filter turns search on, and the check keeps it from being turned on
     * twice.
     */
    override fun renderFilter(filter: String?) {
        if (filter != null) {
            if (!countryListHelper.isSearchEnabled()) {
                countryListHelper.enableSearch()
            }
        }
    }

    /**
     * The cast assumes every helper event is a CountryClick; any other event type would throw.
     */
    override fun choiceCountryIntent(): Observable<Country> {
        return countryListHelper.event()
                .throttleFirst()
                .map { (it as CountryAdapterEvent.CountryClick).country }
    }

    /**
     * textChanges also emits the current text on subscribe. One-character text is dropped, so
     * typing "fr" sends nothing for "f" and then "fr", while clearing the field sends "".
     */
    override fun filterChangeIntent(): Observable<String> {
        return view!!.findViewById<EditText>(R.id.search_query)
                .textChanges()
                .filter { it.length != 1 }
                .map { it.toString() }
    }
}
