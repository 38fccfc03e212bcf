package ru.ralvodex.switips.domain.shops.country

import io.reactivex.Observable
import ru.ralvodex.switips.domain.entities.shops.country.Country

interface CountryModel {
    fun getCountries(): Observable<List<Country>>
}
