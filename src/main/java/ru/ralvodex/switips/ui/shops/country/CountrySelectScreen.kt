/*
 * Declares the screen's contract: the state the presenter renders, the two user intents the view
 * emits, and a renderer split into one method per ViewState field.
 */
package ru.ralvodex.switips.ui.shops.country

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.shops.country.Country

interface CountrySelectScreen {
    data class ViewState(
        val countries: List<Country>,
        val countriesState: LceStateGeneric<Unit, String>,
        val countrySelectState: LceStateGeneric<Unit, String>
    )

    interface View : MviView<ViewState> {
        fun selectIntent(): Observable<Country>
        fun refreshIntent(): Observable<Unit>
    }

    interface ViewRenderer {
        fun renderCountries(countries: List<Country>)
        fun renderCountriesState(state: LceStateGeneric<Unit, String>)
        fun renderCountrySelectState(state: LceStateGeneric<Unit, String>)
    }
}
