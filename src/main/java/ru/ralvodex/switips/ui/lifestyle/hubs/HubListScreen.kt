/*
 * Defines the hub list screen's MVI contract. View exposes user intents as Observable streams,
 * ViewState holds the data to show, and ViewRenderer has one render method for each ViewState
 * field. Countries travel as pairs of a Country and a Boolean flag.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.lifestyle.Hub
import ru.ralvodex.switips.domain.entities.profile.Country
import ru.ralvodex.switips.ui.core.paging.PagingAdapter

object HubListScreen {
  /**
   * Every field is nullable and defaults to null except showBottomSheet, which defaults to true.
   * Each field is passed to its matching ViewRenderer method.
   */
  data class ViewState(
    // next page data
    val nextPage: List<Hub>? = null,
    val nextPageState: LceStateGeneric<Unit, String>? = null,

    val updateData: Boolean? = null,

    // country data
    val countries: List<Pair<Country, Boolean>>? = null,
    val countriesState: LceStateGeneric<Unit, String>? = null,

    val showBottomSheet : Boolean? = true
  )

  /**
   * Each intent is a separate Observable, so the presentation layer can subscribe to and combine
   * the streams on their own.
   */
  interface View : MviView<ViewState> {
    fun countries(): Observable<List<Country>>
    fun countryToggles(): Observable<Pair<Country, Boolean>>

    fun reloadCountriesClicks(): Observable<Unit>
    fun retryClicks(): Observable<Unit>
    fun nextPageRequests(): Observable<PagingAdapter.Page>

      fun hubClicks():Observable<Hub>
  }

  interface ViewRenderer {
    fun renderCountries(countries: List<Pair<Country, Boolean>>?)
    fun renderCountriesState(state: LceStateGeneric<Unit, String>?)

      fun renderHubs(hubs:List<Hub>?)

    fun renderNextPageState(state: LceStateGeneric<Unit, String>?)

    /**
     * All accept null, matching the nullable ViewState fields they receive.
     */
    fun renderUpdateData(updateData : Boolean?)
      fun renderBottomSheet(showBottomSheet:Boolean?)
  }
}
