/*
 * Maps a user id to profileRepository.inviteUser, passing the invitedLogin held by the
 * UpdateInvitedLogin request fixed at construction; each instance serves one request.
 */
package ru.ralvodex.switips.domain.profile

import io.reactivex.Completable
import io.reactivex.functions.Function

internal class UpdateInvitedLoginCommand(
    private val model: ProfileModelImpl,
    private val request: ProfileModelImpl.Request.UpdateInvitedLogin
) : Function<String, Completable> {
    override fun apply(userId: String): Completable {
        return model
            .profileRepository
            .inviteUser(userId, request.invitedLogin)
    }
}
