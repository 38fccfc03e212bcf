/*
 * Sends the paypass and its confirmation to the server, then chains a profile refresh, so the
 * returned Completable completes only after both steps succeed.
 */
package ru.ralvodex.switips.repository.paypass

import io.reactivex.Completable

import java.util.concurrent.Callable

import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.network.models.SetupPaypassRequestNM
import ru.ralvodex.switips.domain.entities.paypass.SetupPaypass
import ru.ralvodex.switips.repository.profile.ProfileRepository
import ru.ralvodex.switips.repository.profile.ProfileRepositoryImpl

class PaypassRepositoryImpl(
        val profileRepository: ProfileRepository,
        val api: SwitipsApi
) : PaypassRepository {
    override fun setupPaypass(paypass: SetupPaypass) : Completable {
        // After the paypass is set up on the server, refresh the profile
        return api.setupPaypass(SetupPaypassRequestNM(paypass.paypass, paypass.confirm))
                .andThen(Completable.defer(Callable {
                    (profileRepository as ProfileRepositoryImpl).forceUpdateProfile()
                }))
    }
}
