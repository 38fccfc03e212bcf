/*
 * Maps a user id to a profile refresh that honors the request's skipCache flag, and refuses the
 * "__guest" id.
 */
package ru.ralvodex.switips.domain.profile

import io.reactivex.Completable
import io.reactivex.functions.Function

internal class RefreshCommand(
    private val model: ProfileModelImpl,
    private val request: ProfileModelImpl.Request.Refresh
) : Function<String, Completable> {
    override fun apply(userId: String): Completable {
        // The guest id yields an error Completable rather than a thrown exception, so subscribers
        // receive it through onError.
        return if (userId == "__guest") {
            Completable.error(IllegalStateException("attempted to fetch profile of guest user"))
        } else {
            model
                .profileRepository
                .refreshProfile(userId, request.skipCache)
        }
    }
}
