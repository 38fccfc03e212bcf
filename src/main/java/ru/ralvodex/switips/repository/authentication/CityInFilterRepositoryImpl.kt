/*
 * Sets the shops filter's selected location from the user's profile. The profile request feeds
 * CityInFilterInitFromProfileApply, which saves the mapped location. Any error in that chain
 * switches to CityInFilterInitFromProfileError, which saves all countries.
 */
package ru.ralvodex.switips.repository.authentication

import io.reactivex.Completable
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.network.models.ProfileResponseNM
import ru.ralvodex.switips.data.storage.persistence.ShopsFilterPersistence
import ru.ralvodex.switips.domain.entities.location.Location
import ru.ralvodex.switips.domain.entities.location.LocationType

class CityInFilterRepositoryImpl(
  private val api: SwitipsApi,
  internal val filterPersistence: ShopsFilterPersistence
) : CityInFilterRepository {

  override fun initCityFromProfile(): Completable =
    api.getProfile()
      .flatMapCompletable(CityInFilterInitFromProfileApply(this))
      .onErrorResumeNext(CityInFilterInitFromProfileError(this))

  /**
   * A city takes priority over a country, and countryId always comes from the country. A null user
   * or country gives all countries. A null name or id throws inside the mapper, and
   * initCityFromProfile's fallback turns that into all countries.
   */
  internal fun userToLocation(user: ProfileResponseNM.UserDataNM.UserNM?): Location {
    val city = user?.city
    val country = user?.country
    return if (country != null) {
      if (city != null) {
        Location(
          name = city.name!!,
          id = city.id!!,
          countryId = country.id!!,
          type = LocationType.CITY
        )
      } else {
        Location(
          name = country.name!!,
          id = country.id!!,
          countryId = country.id!!,
          type = LocationType.COUNTRY
        )
      }
    } else {
      Location.allCountries
    }
  }

}
