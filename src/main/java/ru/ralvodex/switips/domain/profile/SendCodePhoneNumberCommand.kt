/*
 * Maps a user id to profileRepository.confirmPhone with the code carried by the
 * UpdatePhoneNumberSendCode request.
 */
package ru.ralvodex.switips.domain.profile

import io.reactivex.Completable
import io.reactivex.functions.Function

internal class SendCodePhoneNumberCommand(
    private val model: ProfileModelImpl,
    private val request: ProfileModelImpl.Request.UpdatePhoneNumberSendCode
) : Function<String, Completable> {
    override fun apply(userId: String): Completable {
        // request.code must be non-null, or the !! throws inside apply.
        return model
            .profileRepository
            .confirmPhone(userId, request.code!!)
    }
}
