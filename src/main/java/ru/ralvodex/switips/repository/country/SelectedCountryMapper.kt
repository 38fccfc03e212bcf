/*
 * Maps a selected country id to a Country by reading the repository's public country persistence.
 * A null or empty lookup result yields the catch-all country.
 */
package ru.ralvodex.switips.repository.country

import io.reactivex.functions.Function

import ru.ralvodex.switips.domain.entities.shops.country.Country
import ru.ralvodex.switips.ui.core.mappers.countrySmToDomain

class SelectedCountryMapper(private val repository: CountryRepositoryImpl) : Function<String, Country> {
  override fun apply(selectedCountryId: String): Country {
    val countries = repository.countryPersistence.getById(selectedCountryId)
    return if (countries.isNullOrEmpty()) CountryRepository.countryAll
    else countries[0].countrySmToDomain()
  }
}
