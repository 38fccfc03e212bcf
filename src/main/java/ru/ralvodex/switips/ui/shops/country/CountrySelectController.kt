/*
 * Controller for a country-selection screen. It exposes refresh-button clicks and list-item clicks
 * as intent streams for the presenter, which it takes from its Toothpick scope. Each incoming view
 * state goes, together with the previous one, to a diff dispatcher that holds this controller as
 * its renderer. The list adapter is installed in onViewCreated, and later casts of it to
 * CountriesAdapter depend on that.
 */
package ru.ralvodex.switips.ui.shops.country

import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks

import country.CountriesAdapter

import io.reactivex.Observable

import kotlinx.android.synthetic.main.country_select_controller.*

import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.entities.shops.country.Country
import ru.ralvodex.switips.domain.shops.di.DomainShopsModule
import ru.ralvodex.switips.ui.core.mappers.showThemed
import ru.ralvodex.switips.ui.shops.R

import toothpick.config.Module

class CountrySelectController : ScopedMviController<CountrySelectScreen.ViewState,
        CountrySelectScreen.View, CountrySelectPresenter>(),
        CountrySelectScreen.View, CountrySelectScreen.ViewRenderer {

    private val dispatcher = ViewStateDiffDispatcher(this)


    /**
     * Resolved from the scope, so its dependencies come from the modules configured below.
     */
    override fun createPresenter() = getScope().getInstance(CountrySelectPresenter::class.java)

    override fun createScopedConfig() = object : ScopedMviController.Config {
        override val layoutRes = R.layout.country_select_controller
        override val presenterClass = CountrySelectPresenter::class.java
        override val shouldRetainViewState = true
        override val scopeName: String? = null

        // This is a getter, so each read builds a new module list.
        override val modules: List<Module> get() = listOf(DomainShopsModule())
        override val additionalBindings = ToothpickEmptyModuleBindings
    }

    override fun onViewCreated(rootView: View) {
        // Both renderCountries and selectIntent cast this adapter to CountriesAdapter, so any
        // other adapter type would throw ClassCastException.
        country_select_countries.adapter = CountriesAdapter()
        country_select_countries.layoutManager = LinearLayoutManager(rootView.context)
    }

    override fun render(viewState: CountrySelectScreen.ViewState) {
        dispatcher.dispatch(viewState, previousViewState)
    }

    override fun renderCountriesState(countriesState: LceStateGeneric<Unit, String>) {
        // Each view mirrors one flag; for example, a pure loading state shows only the progress
        // bar.
        country_select_progress_bar.isVisible = countriesState.isLoading
        country_select_countries.isVisible = countriesState.isSuccess
        country_select_error_layout.isVisible = countriesState.isError
        if (countriesState.isError) {
            // An error state must carry a message, because error!! throws on null.
            showSnackbar(countriesState.error!!)
        }
    }

    override fun renderCountries(countries: List<Country>) {
        (country_select_countries.adapter as CountriesAdapter).setItems(countries)
    }

    /**
     * Only errors produce visible output here; loading and success states are ignored.
     */
    override fun renderCountrySelectState(countrySelectState: LceStateGeneric<Unit, String>) {
        if (countrySelectState.isError) {
            showSnackbar(countrySelectState.error!!)
        }
    }

    override fun refreshIntent(): Observable<Unit> = country_select_refresh.clicks()

    override fun selectIntent(): Observable<Country> = (country_select_countries.adapter as CountriesAdapter).clicks.throttleFirst()

    /**
     * Both error renderers use this to show the message briefly.
     */
    private fun showSnackbar(message: String) {
        Snackbar.make(country_select_content, message, Snackbar.LENGTH_SHORT).showThemed(null)
    }

}
