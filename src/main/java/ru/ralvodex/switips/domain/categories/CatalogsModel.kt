/*
 * Declares the catalog contract for countries and cities. Callers start paged refreshes, then
 * watch the loaded lists and each refresh's loading state as separate reactive streams.
 */
package ru.ralvodex.switips.domain.categories

import ru.ralvodex.switips.domain.entities.profile.City

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.profile.Country

interface CatalogsModel {
    fun observeCountriesStateChanges(): Observable<LceStateGeneric<Unit, Throwable>>
    fun citiesStateChange(): Observable<LceStateGeneric<Unit, Throwable>>
    fun refreshCountries(filter: String?, page: Int, count: Int)
    fun refreshCities(idCountry: String, filter: String?, page: Int, count: Int)
    fun observeCountries(): Observable<List<Country>>
    fun cities(): Observable<List<City>>
    /**
     * This default is an alias of citiesStateChange, so implementers only supply that one.
     */
    fun citiesState(): Observable<LceStateGeneric<Unit, Throwable>> = citiesStateChange()
    /**
     * This default forwards to refreshCities with the same arguments.
     */
    fun loadCities(idCountry: String, filter: String?, page: Int, count: Int) = refreshCities(idCountry, filter, page, count)
}
