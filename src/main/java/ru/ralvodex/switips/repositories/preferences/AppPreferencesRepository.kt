/*
 * Declares the app-level preference store: a last-activity date that can be saved, read and
 * cleared, language and light-theme settings, one-shot onboarding and setup flags, demo and manual
 * modes, the push token and the user's country.
 */
package ru.ralvodex.switips.repositories.preferences

import java.util.Date

interface AppPreferencesRepository {
    fun isDemo(): Boolean
    fun saveLastActivity(date: Date)
    fun getLastActivity(): Date
    fun clearLastActivity()
    fun isManual(): Boolean
    fun isOnboardingShowed(): Boolean
    fun isNewOnboardingShowed(): Boolean
    fun isSetupPinShowed(): Boolean
    fun isSetupPayPassShowed(): Boolean
    fun updateSystemLanguage(code: String)
    fun getLanguageCode(): String
    fun isUseLightThemeEnabled(): Boolean
    fun setUseLightThemeEnabled(enabled: Boolean)
    fun setupPinShowed()
    fun setupPayPassShowed()
    fun getPushDeviceToken(): String?
    fun setManual(manual: Boolean)
    fun userCountryCode(): String
}
