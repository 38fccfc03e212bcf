/*
 * Acts as the gate step of isWithdrawAvailable, turning the fetched profile into either an error
 * or the follow-up pay password time check.
 */
package ru.ralvodex.switips.repository.balance.withdraw

import io.reactivex.functions.Function

import ru.ralvodex.base.ui.core.util.profileToStorageModel
import ru.ralvodex.base.ui.core.util.userProfileToDomain
import ru.ralvodex.switips.data.network.models.ProfileResponseNM
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawAvailablePaypassException

/**
 * Throws [WithdrawAvailablePaypassException] when the profile has no pay password,
 * otherwise returns the pay password time check.
 */
internal class WithdrawAvailabilityCheck(private val repository: WithdrawRepositoryImpl) : Function<ProfileResponseNM, Any> {
    @Throws(WithdrawAvailablePaypassException::class)
    override fun apply(nm: ProfileResponseNM): Any {
        // The network profile is converted through the storage model to the domain profile only to
        // read its payPass flag.
        if (!nm.profileToStorageModel().userProfileToDomain().payPass) {
            throw WithdrawAvailablePaypassException()
        }

        // Returned as Any; isWithdrawAvailable casts it to Completable and subscribes to it.
        return repository.api.checkTimePayPassword()
    }
}
