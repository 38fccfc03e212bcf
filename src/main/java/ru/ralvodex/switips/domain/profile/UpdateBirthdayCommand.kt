/*
 * Maps a user id to profileRepository.updateBirthday, passing the birthday held by the
 * UpdateBirthday request fixed at construction; each instance serves one request.
 */
package ru.ralvodex.switips.domain.profile

import io.reactivex.Completable
import io.reactivex.functions.Function

internal class UpdateBirthdayCommand(
    private val model: ProfileModelImpl,
    private val request: ProfileModelImpl.Request.UpdateBirthday
) : Function<String, Completable> {
    override fun apply(userId: String): Completable {
        return model
            .profileRepository
            .updateBirthday(userId, request.birthday)
    }
}
