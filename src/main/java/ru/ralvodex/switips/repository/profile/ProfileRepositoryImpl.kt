/*
 * Keeps the user profile in sync between local persistence and the server, over the REST API and
 * the GraphQL API. Readers observe the stored profile as a stream, and refreshProfile decides
 * whether forceUpdateProfile must fetch a fresh copy. Every profile change sends a request first
 * and then chains a forced refresh, so the stored copy picks up what the server now holds. A
 * forced update also writes the server's language into preferences. When that language differs
 * from the stored one, it clears the category, country, shop and promotion caches and reloads
 * categories and countries. Feedback and QR reports go out as multipart form requests.
 */
package ru.ralvodex.switips.repository.profile

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.File

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.core.util.profileToStorageModel
import ru.ralvodex.base.ui.core.util.qrReportToNetworkModel
import ru.ralvodex.base.ui.core.util.userProfileToDomain
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.network.apollo.SwitipsApiGraphQL
import ru.ralvodex.switips.data.network.models.CheckPasswordNM
import ru.ralvodex.switips.data.network.models.UpdateProfileRequestNM
import ru.ralvodex.switips.data.storage.persistence.AppPreferencesPersistence
import ru.ralvodex.switips.data.storage.persistence.CategoryPersistence
import ru.ralvodex.switips.data.storage.persistence.CountryPersistence
import ru.ralvodex.switips.data.storage.persistence.ProfilePersistence
import ru.ralvodex.switips.data.storage.persistence.PromotionPersistence
import ru.ralvodex.switips.data.storage.persistence.ShopPersistence
import ru.ralvodex.switips.data.storage.util.cache.isCacheExpired
import ru.ralvodex.switips.domain.entities.fiscal.QrReport
import ru.ralvodex.switips.domain.entities.profile.Language
import ru.ralvodex.switips.domain.entities.profile.Sex
import ru.ralvodex.switips.domain.entities.profile.UserProfile
import ru.ralvodex.switips.repository.categires.CategoryRepository
import ru.ralvodex.switips.repository.country.CountryRepository

import timber.log.Timber

class ProfileRepositoryImpl @Inject constructor(
        private val api: SwitipsApi,
        private val persistence: ProfilePersistence,
        private val appPreferencesPersistence: AppPreferencesPersistence,
        private val categoryPersistence: CategoryPersistence,
        private val categoryRepository: CategoryRepository,
        private val countryPersistence: CountryPersistence,
        private val countryRepository: CountryRepository,
        private val shopPersistence: ShopPersistence,
        private val promotionPersistence: PromotionPersistence,
        private val schedulers: AppSchedulers,
        private val switipsApiGraphQL: SwitipsApiGraphQL
) : ProfileRepository {

    override fun profile(userId: String): Observable<UserProfile> {
        // Maps each storage model emitted by persistence.getLive into a domain UserProfile, so
        // subscribers receive the profile that forceUpdateProfile writes.
        return persistence.getLive(userId).toObservable().map { userProfileToDomain(it) }
    }

    override fun refreshProfile(userId: String, force: Boolean): Completable {
        // Because of the || short-circuit, force=true skips reading the stored timestamp. With
        // force=false and an unexpired cache, the result completes without any network call. The
        // persistence read runs on the computation scheduler.
        return Single.fromCallable { force || isCacheExpired(persistence.getUpdatedAt(userId)) }
                .subscribeOn(schedulers.computation())
                .flatMapCompletable { needForceUpdate ->
                    if (needForceUpdate) {
                        forceUpdateProfile()
                    } else {
                        Completable.complete()
                    }
                }
    }

    /**
     * Fetches the profile once and converts it to a storage model. The language is derived through
     * the domain mapping so it can be compared with the value already in preferences.
     */
    fun forceUpdateProfile(): Completable {
        return api.getProfile().flatMapCompletable {
            Timber.d(it.toString())
            val profileSM = profileToStorageModel(it)
            val serverLanguage = userProfileToDomain(profileSM).language
            // Read before the deferred writes below run. If it were read after updateLanguage, it
            // would always equal serverLanguage and the caches would never be cleared.
            val currentLanguage = appPreferencesPersistence.language()
            // Nothing in this action runs until the returned Completable is subscribed. Language
            // and the pay-pass flag are stored before the profile row is replaced.
            var updateProfile = Completable.fromAction {
                appPreferencesPersistence.updateLanguage(serverLanguage)
                if (userProfileToDomain(profileSM).payPass) {
                    appPreferencesPersistence.setupPayPassShowed()
                }
                persistence.insertOrReplace(profileSM)
            }
            // Cached data depends on the language, so drop it and load it again
            if (serverLanguage != currentLanguage) {
                // The clearing and reloading steps are chained after the preference and profile
                // writes, and they run strictly in sequence. An error in any step ends the chain
                // with that error, so the later steps are skipped.
                updateProfile = updateProfile
                        .andThen(Completable.fromAction {
                            categoryPersistence.clear()
                            countryPersistence.clear()
                            shopPersistence.clear()
                            promotionPersistence.clear()
                        })
                        .andThen(categoryRepository.updateCategories())
                        .andThen(countryRepository.updateCountries(true))
            }

            updateProfile
        }
    }

    override fun updateSex(userId: String, sex: Sex): Completable {
        // The when has no else branch, so adding a Sex value forces this mapping to be extended.
        // NOT_SPECIFIED is sent as "other".
        val sexString = when (sex) {
            Sex.MALE -> "male"
            Sex.FEMALE -> "female"
            Sex.NOT_SPECIFIED -> "other"
        }
        // The mutation response is discarded. The forced refresh starts only after the mutation
        // succeeds, and force=true bypasses the cache-age check.
        return api.mutationUser(UpdateProfileRequestNM.fromSex(sexString)).toCompletable()
                .andThen(refreshProfile(userId, true))
    }

    override fun updateNameSurname(userId: String, name: String?, surname: String?): Completable {
        return api.mutationUser(UpdateProfileRequestNM.fromNameSurname(name, surname)).toCompletable()
                .andThen(refreshProfile(userId, true))
    }

    override fun updateCity(userId: String, cityId: String?, city: String?): Completable {
        return api.mutationUser(UpdateProfileRequestNM.fromCity(cityId, city)).toCompletable()
                .andThen(refreshProfile(userId, true))
    }

    override fun updateBirthday(userId: String, birthday: String): Completable {
        return api.mutationUser(UpdateProfileRequestNM.fromBirthday(birthday)).toCompletable()
                .andThen(refreshProfile(userId, true))
    }

    override fun updateLanguage(userId: String, language: Language): Completable {
        // Each Language case maps to a lowercase code. SYS is sent as "sys" instead of being
        // resolved to a concrete language.
        return api.mutationUser(
                UpdateProfileRequestNM.fromLanguage(
                        when(language) {
                            is Language.RU -> "ru"
                            is Language.EN -> "en"
                            is Language.KK -> "kk"
                            is Language.UK -> "uk"
                            is Language.SYS -> "sys"
                        }
                )
        ).toCompletable()
                .andThen(refreshProfile(userId, true))
    }

    override fun inviteUser(userId: String, invitedLogin: String): Completable {
        // The GraphQL result value is dropped, and only success or error decides whether the
        // forced refresh follows.
        return switipsApiGraphQL.updateUser(invitedLogin).ignoreElement()
                .andThen(refreshProfile(userId, true))
    }

    override fun observeLanguage(): Observable<Language> {
        // Emits the preference value read at call time and then completes, so later language
        // changes reach a subscriber only through a new call.
        return Observable.just(appPreferencesPersistence.language())
    }

    override fun sendFeedback(title: String, message: String, photo: List<File>): Completable {
        // Attachments are named upfile1..upfile5, only the first five are sent
        val imageParts = photo.mapIndexed { index, it ->
            MultipartBody.Part.createFormData("upfile${index + 1}",
                    it.name,
                    RequestBody.create(
                            MediaType.parse("image/*"),
                            it))
        }

        // Passed by position, so slots with no photo are null. For three photos, the fourth and
        // fifth arguments are null. Title and message are sent as plain form bodies.
        return api.sendFeedback(
                imageParts.getOrNull(0),
                imageParts.getOrNull(1),
                imageParts.getOrNull(2),
                imageParts.getOrNull(3),
                imageParts.getOrNull(4),
                RequestBody.create(MediaType.parse("multipart/form-data"), title),
                RequestBody.create(MediaType.parse("multipart/form-data"), message)
        )
    }

    override fun sendQrReport(userId: String, qrCode: String): Completable {
        // Loads the stored profile on the computation scheduler. Its login and email go into the
        // QrReport together with the scanned code.
        return Single.fromCallable {
            persistence.get(userId)
        }.subscribeOn(schedulers.computation())
                .flatMapCompletable { profile ->
                    val authorReportRequestNM = qrReportToNetworkModel(QrReport(profile.login, profile.email, qrCode))
                    // Uses the same feedback endpoint with named arguments, so only the title and
                    // description built from the report are supplied and no image parts are
                    // passed.
                    api.sendFeedback(
                            title = RequestBody.create(MediaType.parse("multipart/form-data"), authorReportRequestNM.title),
                            description = RequestBody.create(MediaType.parse("multipart/form-data"), authorReportRequestNM.description)
                    )

                }

    }

    override fun resendConfirmationCode(userId: String): Completable {
        // Only asks the server for a new code. No refresh is chained, because the profile has not
        // changed yet.
        return switipsApiGraphQL.fetchPhoneConfirmation().ignoreElement()
    }

    override fun confirmPhone(userId: String, code: String): Completable {
        // The forced refresh runs only after the code is accepted, so the stored profile reflects
        // the confirmed phone.
        return switipsApiGraphQL.confirmPhone(code).ignoreElement()
                .andThen(refreshProfile(userId, true))
    }

    override fun checkPassword(password: String) : Completable {
        // Returns the server's verdict directly. Local state is not touched, whether the check
        // passes or fails.
        return api.checkPassword(CheckPasswordNM(password))
    }

    override fun unconfirmPhoneNumber(userId: String, phoneNumber: String): Completable {
        // Calls resendPhoneCode with the given number and then forces a refresh, so the stored
        // profile shows the server's phone state afterwards.
        return switipsApiGraphQL.resendPhoneCode(phoneNumber).ignoreElement()
                .andThen(refreshProfile(userId, true))
    }
}
