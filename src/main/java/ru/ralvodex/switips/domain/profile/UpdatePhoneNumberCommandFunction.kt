/*
 * Turns a user id into the Completable that calls unconfirmPhoneNumber on the profile repository
 * with the request's phone number.
 */
package ru.ralvodex.switips.domain.profile

import io.reactivex.Completable
import io.reactivex.functions.Function
import ru.ralvodex.switips.repository.profile.ProfileRepositoryImpl

internal class UpdatePhoneNumberCommandFunction(
    private val model: ProfileModelImpl,
    private val number: ProfileModelImpl.Request.UpdatePhoneNumber
) : Function<String, Completable> {
    override fun apply(userId: String): Completable {
        // A request without a phone number throws NullPointerException here, and the cast below
        // throws unless the repository is ProfileRepositoryImpl.
        val phone = number.phoneNumber!!
        return (model.profileRepository as ProfileRepositoryImpl).unconfirmPhoneNumber(userId, phone)
    }
}
