/*
 * Implements the catalog repository over SwitipsApi and publishes results through two
 * PublishRelays. Each refresh method maps the response to domain objects, drops entries whose
 * conversion yields null, and pushes the list into a relay once the Completable is subscribed.
 * PublishRelay keeps no last value, so observers must subscribe to cities or countries before a
 * refresh runs, or they miss that list.
 */
package ru.ralvodex.switips.repository.country

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import ru.ralvodex.base.ui.core.util.cityToDomain
import ru.ralvodex.base.ui.core.util.countryToDomain
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.domain.entities.profile.City
import ru.ralvodex.switips.domain.entities.profile.Country

class CatalogsRepositoryImpl(
		val api: SwitipsApi
) : CatalogsRepository {

	override val cities = PublishRelay.create<List<City>>()
	override val countries = PublishRelay.create<List<Country>>()
	override fun refreshCities(idCountry: String, filter: String): Completable {
		return api.profileCities(mapOf("id_country" to idCountry, "filter_city" to filter))
				.flatMapCompletable {
					Completable.fromAction {
						// A response without a cities list emits nothing rather than an empty
						// list, so observers keep their previous data.
						it.cities?.let { list -> cities.accept(list.map { it.cityToDomain() }.filterNotNull()) }
					}
				}
	}

	override fun refreshCitiesPage(idCountry: String, filter: String, page: Int, pageSize: Int): Completable {
		return api.getCities(idCountry, filter, page, pageSize).flatMapCompletable {
			Completable.fromAction {
				it.data.cities?.let { list -> cities.accept(list.map { it.cityToDomain() }.filterNotNull()) }
			}
		}
	}

	override fun refreshCountries(filter: String): Completable {
		return api.getCountries().flatMapCompletable {
			Completable.fromAction {
				// The !! operators make a missing data or countries field fail the Completable
				// instead of emitting. The filter here runs locally and ignores case, so "ru"
				// keeps a country titled "Russia".
				val result = it.data!!.countries!!
						.map { it.countryToDomain() }.filterNotNull().filter { it.title.contains(filter, true) }
				countries.accept(result)
			}
		}
	}
	override fun refreshCountriesPage(filter: String, page: Int, pageSize: Int): Completable {
		return api.getCountries(filter, page, pageSize).flatMapCompletable {
			Completable.fromAction {
				// Here the filter goes to the server, and no local title filtering follows.
				val result = it.data!!.countries!!.map { it.countryToDomain() }.filterNotNull()
				countries.accept(result)
			}
		}
	}
}
