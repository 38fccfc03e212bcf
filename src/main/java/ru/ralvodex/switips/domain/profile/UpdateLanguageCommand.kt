/*
 * Maps a user id to profileRepository.updateLanguage, passing the language held by the
 * UpdateLanguage request fixed at construction; each instance serves one request.
 */
package ru.ralvodex.switips.domain.profile

import io.reactivex.Completable
import io.reactivex.functions.Function

internal class UpdateLanguageCommand(
    private val model: ProfileModelImpl,
    private val request: ProfileModelImpl.Request.UpdateLanguage
) : Function<String, Completable> {
    override fun apply(userId: String): Completable {
        return model
            .profileRepository
            .updateLanguage(userId, request.language)
    }
}
