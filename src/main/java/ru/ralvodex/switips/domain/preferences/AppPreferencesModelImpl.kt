package ru.ralvodex.switips.domain.preferences

import android.content.Context
import ru.ralvodex.switips.repositories.preferences.AppPreferencesRepository
import java.util.Date

/**
 * Every call goes straight to the repository with nothing cached here, so each read returns the
 * repository's current value.
 */
class AppPreferencesModelImpl(
        val repository: AppPreferencesRepository
) : AppPreferencesModel {

    fun isDemo() = repository.isDemo()

    fun saveTime(time: Date) = repository.saveTime(time)

    fun getLastActivity(): Date = repository.getLastActivity()

    fun clearLastActivity() = repository.clearLastActivity()

    fun isOnboardingShowed(): Boolean {
        return repository.isOnboardingShowed()
    }

    fun isNewOnboardingShowed(): Boolean {
        return repository.isNewOnboardingShowed()
    }

    fun isSetupPinShowed(): Boolean {
        return repository.isSetupPinShowed()
    }

    fun isSetupPayPassShowed(): Boolean {
        return repository.isSetupPayPassShowed()
    }

    /**
     * Saves only the language of the primary configuration locale, for example "ru" for ru_RU, and
     * drops the country.
     */
    fun saveLanguage(context: Context) {
        val lang = context.resources.configuration.locale.language
        repository.saveLanguage(lang)
    }

    fun getLanguageCode(): String {
        return repository.getLanguageCode()
    }

    fun isUseLightThemeEnabled(): Boolean {
        return repository.isUseLightThemeEnabled()
    }

    fun getPushDeviceToken(): String? {
        return repository.getPushDeviceToken()
    }

    fun isManual(): Boolean = repository.isManual()

    fun setManual(manual: Boolean) {
        return repository.setManual(manual)
    }
}
