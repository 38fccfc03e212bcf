/*
 * Maps a user id to profileRepository.updateCity, sending only the request's city id.
 */
package ru.ralvodex.switips.domain.profile

import io.reactivex.Completable
import io.reactivex.functions.Function

internal class UpdateCityCommand(
    private val model: ProfileModelImpl,
    private val request: ProfileModelImpl.Request.UpdateCity
) : Function<String, Completable> {
    override fun apply(userId: String): Completable {
        // The country argument is null here, while UpdateCountryCommand calls this same method
        // with the city left null.
        return model
            .profileRepository
            .updateCity(userId, null, request.idCity)
    }
}
