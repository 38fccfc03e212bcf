/*
 * Implements the preference model by passing each call to AppPreferencesRepository, with logic of
 * its own in two places: saveLanguage takes the language from the context's configuration, and
 * isUserUSA compares the stored country code. getLastActivity, clearLastActivity,
 * setUseLightThemeEnabled and isManual are not part of the interface, so callers need the concrete
 * type to reach them.
 */
package ru.ralvodex.switips.domain.preferences

import android.content.Context
import ru.ralvodex.switips.repositories.preferences.AppPreferencesRepository
import java.util.Date

class AppPreferencesModelImpl(
        val repository: AppPreferencesRepository
) : AppPreferencesModel {

    override fun isDemo() = repository.isDemo()

    override fun saveTime(time: Date) = repository.saveLastActivity(time)

    fun getLastActivity(): Date = repository.getLastActivity()

    fun clearLastActivity() = repository.clearLastActivity()

    override fun isOnboardingShowed(): Boolean {
        return repository.isOnboardingShowed()
    }

    override fun isNewOnboardingShowed(): Boolean {
        return repository.isNewOnboardingShowed()
    }

    override fun isSetupPinShowed(): Boolean {
        return repository.isSetupPinShowed()
    }

    override fun isSetupPayPassShowed(): Boolean {
        return repository.isSetupPayPassShowed()
    }

    override fun setupPinShowed() = repository.setupPinShowed()

    override fun setupPayPassShowed() = repository.setupPayPassShowed()

    fun setUseLightThemeEnabled(enabled: Boolean) = repository.setUseLightThemeEnabled(enabled)

    override fun saveLanguage(context: Context) {
        // Stores only the language part of the current locale, for example en from an en_US
        // configuration.
        val lang = context.resources.configuration.locale.language
        repository.updateSystemLanguage(lang)
    }

    override fun languageCode(): String {
        return repository.getLanguageCode()
    }

    override fun isUseLightThemeEnabled(): Boolean {
        return repository.isUseLightThemeEnabled()
    }

    override fun getPushDeviceToken(): String? {
        return repository.getPushDeviceToken()
    }

    fun isManual(): Boolean = repository.isManual()

    /**
     * The match is exact and case-sensitive: a code of US gives true, while us or any other value
     * gives false.
     */
    override fun isUserUSA(): Boolean = repository.userCountryCode() == "US"

    override fun setManual(manual: Boolean) {
        return repository.setManual(manual)
    }
}
