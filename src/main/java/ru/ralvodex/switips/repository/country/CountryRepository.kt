package ru.ralvodex.switips.repository.country

import ru.ralvodex.switips.domain.entities.shops.country.Country

interface CountryRepository {

	companion object {
		/**
		 * Single shared entry whose name reads "all countries"; every caller gets this instance.
		 */
		val allCountries: Country = Country("", "Все страны", null, null)
	}
}
