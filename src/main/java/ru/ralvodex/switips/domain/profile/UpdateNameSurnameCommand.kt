/*
 * Maps a user id to profileRepository.updateNameSurname, sending the request's name and surname
 * together in one call, fixed at construction, so each instance serves one request.
 */
package ru.ralvodex.switips.domain.profile

import io.reactivex.Completable
import io.reactivex.functions.Function

internal class UpdateNameSurnameCommand(
    private val model: ProfileModelImpl,
    private val request: ProfileModelImpl.Request.UpdateNameSurname
) : Function<String, Completable> {
    override fun apply(userId: String): Completable {
        return model
            .profileRepository
            .updateNameSurname(userId, request.name, request.surname)
    }

}
