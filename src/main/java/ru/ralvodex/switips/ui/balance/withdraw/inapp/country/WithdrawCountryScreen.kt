/*
 * Contract of the country screen: the state the controller draws, the Rx input streams it exposes
 * as an MviView, and the per-field render methods for a ViewState.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.country

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.profile.Country
import ru.ralvodex.switips.ui.core.paging.PagingAdapter

interface WithdrawCountryScreen {

  /**
   * Every field is nullable; the controller's renderers return early on null, leaving that part of
   * the screen untouched.
   */
  data class ViewState(
    val countriesState: LceStateGeneric<Unit, String>?,
    val filter: String?,
    val countries: List<Country>?
  )

  interface View : MviView<ViewState> {
    fun navigationClicks(): Observable<Unit>

    fun pageRequests(): Observable<PagingAdapter.Page>

    fun choiceCountryIntent(): Observable<Country>

    fun filterChangeIntent(): Observable<String>
  }

  interface ViewRenderer {

    fun renderFilter(filter: String?)

    fun renderCountriesState(state: LceStateGeneric<Unit, String>?)

    fun renderCountries(countries: List<Country>?)
  }
}
