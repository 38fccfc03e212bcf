/*
 * Declares the country screen's MVI contract: the user-input streams, the render callbacks and the
 * immutable state linking them.
 */
package ru.ralvodex.switips.ui.profile.profiledata.country

import io.reactivex.Observable
import kotlin.Unit
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.profile.Country
import ru.ralvodex.switips.ui.core.paging.PagingAdapter

interface ProfileCountryScreen {

    /**
     * The streams the presenter subscribes to for navigation, paging, selection and search.
     */
    interface View: MviView<ViewState> {
        fun navigationClicks(): Observable<Unit>
        fun loadNextPages(): Observable<PagingAdapter.Page>
        fun countrySelections(): Observable<Country>
        fun searchQueryChanges(): Observable<String>
    }

    /**
     * Called with the fields of ViewState. A null argument means there is nothing to apply.
     */
    interface ViewRenderer {
        fun showCountries(countries: List<Country>?)
        fun showCountriesState(state: LceStateGeneric<Unit, String>?)
        fun showFilter(query: String?)
    }

    /**
     * All fields are nullable, so a state can leave any part unset.
     */
    data class ViewState(
            val countriesState: LceStateGeneric<Unit, String>?,
            val filter: String?,
            val countries: List<Country>?
    )
}
