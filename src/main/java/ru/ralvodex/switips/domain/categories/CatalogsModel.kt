package ru.ralvodex.switips.domain.categories

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.profile.Country

interface CatalogsModel {
    fun observeCountriesStateChanges(): Observable<LceStateGeneric<Unit, Throwable>>
    fun citiesStateChange(): Observable<LceStateGeneric<Unit, Throwable>>
    fun refreshCountries(filter: String?, page: Int, count: Int)
    fun refreshCities(idCountry: String, filter: String?, page: Int, count: Int)
    fun observeCountries(): Observable<List<Country>>
}
