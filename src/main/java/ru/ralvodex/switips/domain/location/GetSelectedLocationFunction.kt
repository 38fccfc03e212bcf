/*
 * Turns a chosen Location into a stream of FullLocation values, looking up the country for a city
 * in the country repository. Concat subscribes to getCountries only after updateCountries(false)
 * completes, and each country list emitted by either source maps the same location again.
 */
package ru.ralvodex.switips.domain.location

import io.reactivex.Observable
import io.reactivex.functions.Function
import ru.ralvodex.switips.domain.entities.location.FullLocation
import ru.ralvodex.switips.domain.entities.location.Location
import ru.ralvodex.switips.domain.entities.location.LocationType

class GetSelectedLocationFunction(
    private val model: SelectedLocationModelImpl
) : Function<Location, Observable<FullLocation>> {
    override fun apply(t: Location): Observable<FullLocation> {
        val loadedCountries = with(model.countryRepository) {
            Observable.concat(
                updateCountries(false).toObservable(),
                getCountries()
            )
        }

        return loadedCountries.map { countries ->
            when (t.type) {
                LocationType.CITY -> {
                    // If no country matches countryId, the city still gets built, with an empty
                    // string as its countryId and countryName.
                    val country = countries.find { it.id == t.countryId }
                    FullLocation.City(
                        name = t.name,
                        id = t.id,
                        countryId = country?.id ?: "",
                        countryName = country?.name ?: ""
                    )
                }
                else -> {
                    // Any type other than CITY is treated as a country and keeps only the
                    // location's own name and id.
                    FullLocation.Country(
                        name = t.name,
                        id = t.id
                    )
                }
            }
        }
    }
}
