/*
 * Maps a user id to profileRepository.updateCity, sending only the request's country id.
 */
package ru.ralvodex.switips.domain.profile

import io.reactivex.Completable
import io.reactivex.functions.Function

internal class UpdateCountryCommand(
    private val model: ProfileModelImpl,
    private val request: ProfileModelImpl.Request.UpdateCountry
) : Function<String, Completable> {
    override fun apply(userId: String): Completable {
        // The city argument is null here, while UpdateCityCommand calls this same method with the
        // country left null.
        return model
            .profileRepository
            .updateCity(userId, request.idCountry, null)
    }
}
