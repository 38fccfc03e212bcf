package ru.ralvodex.switips.repository.country

import io.reactivex.Completable
import ru.ralvodex.switips.domain.entities.shops.country.Country

interface CountryRepository {
	fun updateCountries(forceTimeoutOverride: Boolean): Completable

	companion object {
		/**
		 * Single shared entry whose name reads "all countries"; every caller gets this instance.
		 */
		val allCountries: Country = Country("", "Все страны", null, null)
	}
}
