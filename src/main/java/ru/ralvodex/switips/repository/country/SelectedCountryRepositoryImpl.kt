/*
 * Stores the selected country id by passing each write straight to SelectedCountryPersistence,
 * unchanged.
 */
package ru.ralvodex.switips.repository.country

import ru.ralvodex.switips.data.storage.persistence.SelectedCountryPersistence

class SelectedCountryRepositoryImpl(
  val selectedCountryPersistence: SelectedCountryPersistence
) : SelectedCountryRepository {

  fun updateSelectedCountryId(countryId: String) = selectedCountryPersistence.updateSelectedCountryId(countryId)
}
