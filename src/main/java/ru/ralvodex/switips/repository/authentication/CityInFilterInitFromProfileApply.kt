/*
 * Handles a successful profile response by converting the user's city or country into a filter
 * location and returning the Completable that saves it as the selected location.
 */
package ru.ralvodex.switips.repository.authentication

import io.reactivex.Completable
import io.reactivex.functions.Function

import ru.ralvodex.switips.data.network.models.ProfileResponseNM

class CityInFilterInitFromProfileApply(private val repository: CityInFilterRepositoryImpl)
  : Function<ProfileResponseNM, Completable> {

  override fun apply(response: ProfileResponseNM): Completable {
    return repository
      .filterPersistence
      .updateSelectedLocationCompletable(
        repository.userToLocation(response.data?.user)
      )
  }
}
