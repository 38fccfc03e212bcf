/*
 * Adapts the demo API for demo mode. Calls not overridden here go straight to the wrapped api
 * through Kotlin delegation, transfers are forwarded explicitly, and the remaining overrides fail
 * at once with DemoModeError. The profile language is the only state kept locally, in
 * PROFILE_DATA: updateProfileDetails writes it and getDemoProfileDetails overlays it on each
 * fetched profile, so a fetch after an update shows the new language.
 */
package ru.ralvodex.switips.data.network

import io.reactivex.Completable
import io.reactivex.Single
import ru.ralvodex.switips.data.network.models.CitiesNM
import ru.ralvodex.switips.data.network.models.CountriesNM
import ru.ralvodex.switips.data.network.models.PasswordsNM
import ru.ralvodex.switips.data.network.models.ProfileResponseNM
import ru.ralvodex.switips.data.network.models.PromocodeNM
import ru.ralvodex.switips.data.network.models.PromotionsResponseNM
import ru.ralvodex.switips.data.network.models.TransferRequestNM
import ru.ralvodex.switips.data.network.models.TransferResponseNM
import ru.ralvodex.switips.data.network.models.UpdateProfileRequestNM
import ru.ralvodex.switips.data.network.models.UrlResponseNM
import ru.ralvodex.switips.domain.entities.errors.demo.DemoModeError

class SwitipsDemoImpl(val api: SwitipsDemoApi) : SwitipsDemo, SwitipsDemoApi by api {

    override fun resetDemo(): Completable {
        return Completable.error(DemoModeError())
    }

    override fun addToFavorites(): Completable {
        return Completable.error(DemoModeError())
    }

    override fun getDemoProfileDetails(): Single<ProfileResponseNM.UserDataNM> {
        // The server's language is replaced by the locally stored one; if user is null, the
        // response passes through unchanged.
        return api.getDemoProfileDetails().map {
            it.copy(
                user = it.user?.copy(language = PROFILE_DATA.language)
            )
        }
    }

    override fun updateProfileDetails(params: UpdateProfileRequestNM): Completable {
        // The block runs only on subscription, and a thrown DemoModeError reaches the subscriber
        // as onError.
        return Completable.fromCallable {
            // Язык сохраняется локально, остальные поля в демо-режиме менять нельзя
            if (params.Language != null) {
                // The language is stored before the other fields are checked, so a request
                // carrying Language and birthday still saves the language, then fails.
                PROFILE_DATA.language = params.Language
            }
            if (params.birthday != null) {
                throw DemoModeError()
            }
            if (params.id_city != null) {
                throw DemoModeError()
            }
            if (params.id_country != null) {
                throw DemoModeError()
            }
            if (params.sex != null) {
                throw DemoModeError()
            }
        }
    }

    override fun calculateTransfer(request: TransferRequestNM): Single<TransferResponseNM> {
        // Transfers are not blocked in demo mode and go to the wrapped api.
        return api.calculateTransfer(request)
    }

    override fun transfer(request: TransferRequestNM): Completable {
        return api.transfer(request)
    }

    /**
     * The remaining overrides make no network call and fail immediately.
     */
    override fun getPromocodes(params: Map<String, String?>): Single<PromocodeNM> {
        return Single.error(DemoModeError())
    }

    override fun listPromocodes(params: Map<String, String?>): Single<PromotionsResponseNM> {
        return Single.error(DemoModeError())
    }

    override fun profileCities(params: Map<String, String?>): Single<CitiesNM.CitiesDataNM> {
        return Single.error(DemoModeError())
    }

    override fun profileCountries(params: Map<String, String?>): Single<CountriesNM.CountryDataNM> {
        return Single.error(DemoModeError())
    }

    override fun profileNewPassword(params: PasswordsNM): Completable {
        return Completable.error(DemoModeError())
    }

    override fun urlForRequest(): Single<UrlResponseNM> {
        return Single.error(DemoModeError())
    }

}
