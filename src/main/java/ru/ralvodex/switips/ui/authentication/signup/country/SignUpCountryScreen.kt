/*
 * Defines the contract for a country-selection screen: an immutable view state, the view's four
 * user-input streams, and a renderer with one method per state part.
 */
package ru.ralvodex.switips.ui.authentication.signup.country

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.profile.Country
import ru.ralvodex.switips.ui.core.paging.PagingAdapter

object SignUpCountryScreen {
    /**
     * countriesState and countries start as null while filter starts as an empty string, so the
     * caller must skip nulls before calling the renderer's non-null methods.
     */
    data class ViewState(
        val countriesState: LceStateGeneric<Unit, String>? = null,
        val filter: String? = "",
        val countries: List<Country>? = null
    )

    interface View : MviView<ViewState> {
        val backClicks: Observable<Unit>
        val pageRequests: Observable<PagingAdapter.Page>
        val countryClicks: Observable<Country>
        val filterChanges: Observable<String>
    }

    interface ViewRenderer {
        fun renderCountriesState(state: LceStateGeneric<Unit, String>)
        fun renderFilter(filter: String)
        fun renderCountries(countries: List<Country>)
    }
}
