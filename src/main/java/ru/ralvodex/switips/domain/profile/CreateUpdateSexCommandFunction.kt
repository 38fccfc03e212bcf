/*
 * Turns a user id into the Completable that updates that user's sex through the profile
 * repository.
 */
package ru.ralvodex.switips.domain.profile

import io.reactivex.Completable
import io.reactivex.functions.Function
import ru.ralvodex.switips.repository.profile.ProfileRepositoryImpl

internal class CreateUpdateSexCommandFunction(
    private val model: ProfileModelImpl,
    private val sex: ProfileModelImpl.Request.UpdateSex
) : Function<String, Completable> {
    override fun apply(userId: String): Completable {
        // The cast throws ClassCastException unless model.profileRepository is a
        // ProfileRepositoryImpl, and the request's sex is forwarded as is.
        return (model.profileRepository as ProfileRepositoryImpl).updateSex(userId, sex.sex)
    }
}
