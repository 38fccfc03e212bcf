/*
 * Maps a user id to profileRepository.resendConfirmationCode for that user, as an RxJava Function
 * that can sit inside an operator chain.
 */
package ru.ralvodex.switips.domain.profile

import io.reactivex.Completable
import io.reactivex.functions.Function

internal class SendCodeCommand(
    private val model: ProfileModelImpl
) : Function<String, Completable> {
    override fun apply(userId: String): Completable {
        return model
            .profileRepository
            .resendConfirmationCode(userId)
    }
}
