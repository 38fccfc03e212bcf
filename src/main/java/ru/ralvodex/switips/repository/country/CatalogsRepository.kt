/*
 * Declares the contract for API catalog data: the refresh methods return a Completable and deliver
 * their cities or countries through the matching stream rather than as a return value.
 */
package ru.ralvodex.switips.repository.country

import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralvodex.switips.domain.entities.profile.City
import ru.ralvodex.switips.domain.entities.profile.Country

/**
 * Репозиторий для каталожных данных, получаемых с api
 */
interface CatalogsRepository {
    val cities: Observable<List<City>>
    val countries: Observable<List<Country>>
    fun refreshCities(idCountry: String, filter: String): Completable
    /**
     * The implementation passes page and pageSize to the API request unchanged.
     */
    fun refreshCitiesPage(idCountry: String, filter: String, page: Int, pageSize: Int): Completable
    fun refreshCountries(filter: String): Completable
    fun refreshCountriesPage(filter: String, page: Int, pageSize: Int): Completable
}
