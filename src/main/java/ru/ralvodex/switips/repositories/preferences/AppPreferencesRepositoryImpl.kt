/*
 * Implements AppPreferencesRepository by delegating to injected persistences: most calls go to the
 * app preferences persistence, the push token comes from the Firebase token persistence, and the
 * user country combines the authentication and profile persistences. No state is held here beyond
 * the injected references.
 */
package ru.ralvodex.switips.repositories.preferences

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Date

import javax.inject.Inject

import ru.ralvodex.switips.data.storage.persistence.AppPreferencesPersistence
import ru.ralvodex.switips.data.storage.persistence.AuthenticationPersistence
import ru.ralvodex.switips.data.storage.persistence.FirebaseTokenPersistence
import ru.ralvodex.switips.data.storage.persistence.ProfilePersistence
import ru.ralvodex.switips.data.storage.persistence.ServerConfigPersistence

/**
 * Each method forwards straight to a persistence and returns whatever it returns.
 */
class AppPreferencesRepositoryImpl @Inject constructor(
    private val persistence: AppPreferencesPersistence,
    val serverConfigPersistence: ServerConfigPersistence,
    val authenticationPersistence: AuthenticationPersistence,
    private val firebaseTokenPersistence: FirebaseTokenPersistence,
    private val profilePersistence: ProfilePersistence
) : AppPreferencesRepository {

    /**
     * Saving maps onto the persistence's setLastActivity; getLastActivity and clearLastActivity
     * read and reset that same stored value.
     */
    override fun saveLastActivity(date: Date) = persistence.setLastActivity(date)

    override fun getLastActivity(): Date = persistence.getLastActivity()

    override fun clearLastActivity() = persistence.clearLastActivity()

    override fun updateSystemLanguage(code: String) = persistence.updateSystemLanguage(code)

    override fun isDemo() = persistence.isDemo()
    override fun isOnboardingShowed() = persistence.isOnboardingShowed()
    override fun isNewOnboardingShowed() = persistence.isNewOnboardingShowed()
    override fun isSetupPinShowed() = persistence.isSetupPinShowed()
    override fun isSetupPayPassShowed() = persistence.isSetupPayPassShowed()
    override fun getLanguageCode() = persistence.languageCode()
    override fun isUseLightThemeEnabled() = persistence.useLightThemeEnabled()
    override fun setUseLightThemeEnabled(enabled: Boolean) = persistence.setUseLightThemeEnabled(enabled)
    override fun setupPinShowed() = persistence.setupPinShowed()
    override fun setupPayPassShowed() = persistence.setupPayPassShowed()
    /**
     * Nullable, and passed through unchanged.
     */
    override fun getPushDeviceToken(): String? = firebaseTokenPersistence.token
    override fun setManual(manual: Boolean) = persistence.saveIsManual(manual)

    override fun isManual(): Boolean = persistence.isManual()

    // The stored profile's country; Room refuses the main thread, so it is read on io.
    override fun userCountryCode(): String = Single.fromCallable {
        // Yields an empty string when there is no current user id, no stored profile for that id,
        // or a profile with no country code.
        authenticationPersistence.getCurrentUserId()?.let { profilePersistence.get(it)?.countryCode }.orEmpty()
    }.subscribeOn(Schedulers.io()).blockingGet()

    /**
     * Gives callers the underlying persistence directly, for members this repository does not
     * wrap.
     */
    val preferences: AppPreferencesPersistence get() = persistence
}
