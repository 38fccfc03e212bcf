/*
 * Fallback for a failed profile chain: it ignores the error and saves the all-countries location
 * as the selected filter location.
 */
package ru.ralvodex.switips.repository.authentication

import io.reactivex.Completable
import io.reactivex.functions.Function

import ru.ralvodex.switips.domain.entities.location.Location

class CityInFilterInitFromProfileError(private val repository: CityInFilterRepositoryImpl)
  : Function<Throwable, Completable> {

  override fun apply(error: Throwable): Completable {
    return repository
      .filterPersistence
      .updateSelectedLocationCompletable(Location.allCountries)
  }
}
