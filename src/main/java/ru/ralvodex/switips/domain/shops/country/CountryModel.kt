/*
 * Declares the country contract: a country list, the user's selected country and whether one is
 * chosen, plus LCE progress streams for refresh and select calls that return nothing.
 */
package ru.ralvodex.switips.domain.shops.country

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.shops.country.Country

interface CountryModel {
    fun getCountries(): Observable<List<Country>>
    val refreshCountriesState: Observable<LceStateGeneric<Unit, Throwable>>
    val selectCountryState: Observable<LceStateGeneric<Unit, Throwable>>
    val isCountrySelected: Observable<Boolean>
    fun selectedCountry(): Observable<Country>
    fun refreshCountries()
    fun selectCountry(country: Country)
}
