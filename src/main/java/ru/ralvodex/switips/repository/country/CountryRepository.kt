/*
 * Declares operations for loading, observing and selecting shop countries.
 */
package ru.ralvodex.switips.repository.country

import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralvodex.switips.domain.entities.shops.country.Country

interface CountryRepository {
	fun updateCountries(forceTimeoutOverride: Boolean): Completable
	fun updateCountriesPartnerAvailable(forceTimeoutOverride: Boolean): Completable
	fun getCountries(): Observable<List<Country>>
	fun selectCountry(country: Country): Completable

	companion object {
		/**
		 * A shared fixed entry that callers can offer as the all-countries choice; its last two
		 * fields are null.
		 */
		val countryAll: Country = Country("", "Все страны", null, null)
	}
}
