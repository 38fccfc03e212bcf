/*
 * Declares one operation, initCityFromProfile, returned as an RxJava Completable.
 */
package ru.ralvodex.switips.repository.authentication

import io.reactivex.Completable

interface CityInFilterRepository {
  fun initCityFromProfile(): Completable
}
