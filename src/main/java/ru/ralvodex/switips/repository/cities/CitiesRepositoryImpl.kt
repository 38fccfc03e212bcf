/*
 * Network implementation of the city repository: loadCities flattens the cities of every country
 * from one API response, and findCoordinates looks a city up by id and name in another response,
 * turning its text coordinates into doubles.
 */
package ru.ralvodex.switips.repository.cities

import io.reactivex.Flowable
import io.reactivex.Single
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.network.models.gql.CountriesCitiesResponseNM
import ru.ralvodex.switips.domain.entities.location.Coordinates
import ru.ralvodex.switips.domain.entities.location.LocationCity
import ru.ralvodex.switips.repository.datamappers.location.V2Request

open class CitiesRepositoryImpl(val api: SwitipsApi) : CitiesRepository {

    override fun getLive(name: String?): Flowable<List<LocationCity>> {
        TODO("Not yet implemented")
    }

    override fun loadCities(name: String?): Single<List<LocationCity>> {
        return api.getCountriesCities(V2Request.EmptyParams, V2Request.enabledPartnersParams(name))
                .flatMap {
                    val countries = mutableListOf<CountriesCitiesResponseNM.Data.Country.City>()
                    // map is used only for its side effect of appending each country's cities to
                    // one list.
                    it.data.countries.map { countries.addAll(it.cities) }
                    // Cities with a blank id are dropped; coordinates that fail to parse become
                    // null instead of failing the Single.
                    val result = countries.filter{!it.id.isBlank()}.map {
                        LocationCity(
                                id = it.id,
                                name = it.name,
                                countryId = it.country_id.toString(),
                                latitude = it.lat?.toDoubleOrNull(),
                                longitude = it.lng?.toDoubleOrNull()
                        )
                    }
                    // Only a null name skips this filter, yet an empty name also keeps every city,
                    // because every string contains the empty string.
                    Single.just(result.filter { name == null || it.name.contains(name, true) })
                }
    }

    override fun findCoordinates(id: String, name: String?): Single<Coordinates> {
        return api.v2_cities(V2Request.EmptyParams, V2Request.disabledPartnersParams(name))
                .flatMap {
                    // Both id and name must be equal, and the name comparison is exact and
                    // case-sensitive.
                    val city = it.data.cities.firstOrNull{city -> city.id==id && city.name==name}
                    // For lat "55.7" and lng "" the longitude parses to null, so the result is
                    // Coordinates.empty.
                    val latitude = city?.lat?.toDoubleOrNull()
                    val longitude = city?.lng?.toDoubleOrNull()
                    // A missing city, or one without either coordinate, yields Coordinates.empty
                    // rather than an error.
                    if (latitude != null && longitude != null) {
                        Single.just(Coordinates(
                                lat = latitude,
                                lng = longitude
                        ))
                    } else {
                        Single.just(Coordinates.empty)
                    }
                }
    }
}
