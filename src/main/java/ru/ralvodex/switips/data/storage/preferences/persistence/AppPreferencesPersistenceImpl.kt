/*
 * Maps app settings onto string entries in AppPreferences: theme, onboarding and setup flags, demo
 * mode, last activity time, language and a manual flag. Most flags are stored as the presence of a
 * key with an empty value, so checks use containsKey and resets remove the key. The theme and
 * manual settings store "true" or "false" instead. Language is kept as a short code string, and
 * languageCode combines that choice with the system language code saved by updateSystemLanguage.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import android.content.Context

import java.util.Date
import java.util.Locale

import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.switips.data.storage.persistence.AppPreferencesPersistence
import ru.ralvodex.switips.data.storage.preferences.AppPreferences
import ru.ralvodex.switips.domain.entities.profile.Language

class AppPreferencesPersistenceImpl(@ApplicationContext private val context: Context, private val preferences: AppPreferences)
    : AppPreferencesPersistence {

    override fun setUseLightThemeEnabled(enabled: Boolean) {
        preferences.saveValue(PREF_KEY_USE_LIGHT_THEME, enabled.toString())
    }

    override fun useLightThemeEnabled(): Boolean {
        return false
    }

    /**
     * Only the key's presence matters, and the empty value is never read.
     */
    override fun newOboardingWasShowed() {
        preferences.saveValue(NEW_ONBOARDING_SHOWED_PREFIX, "")
    }

    override fun isNewOnboardingShowed(): Boolean {
        return preferences.containsKey(NEW_ONBOARDING_SHOWED_PREFIX)
    }

    override fun onboardingWasShowed() {
        preferences.saveValue(ONBOARDING_SHOWED_PREFIX, "")
    }

    override fun isOnboardingShowed(): Boolean {
        return preferences.containsKey(ONBOARDING_SHOWED_PREFIX)
    }

    /**
     * This stores "0" rather than removing the key, so getLastActivity then returns Date(0).
     */
    override fun clearLastActivity() {
        preferences.saveValue(PREF_KEY_LAST_ACTIVITY, "0")
    }

    /**
     * The value is stored as epoch milliseconds, and a missing key also gives Date(0). A value
     * that is not numeric makes toLong throw NumberFormatException.
     */
    override fun getLastActivity(): Date {
        return Date(preferences.getValue(PREF_KEY_LAST_ACTIVITY)?.toLong() ?: 0L)
    }

    /**
     * For example, a date 1000 ms after the epoch is saved as "1000".
     */
    override fun setLastActivity(date: Date) {
        preferences.saveValue(PREF_KEY_LAST_ACTIVITY, date.time.toString())
    }

    override fun setupDemo() {
        preferences.saveValue(PREF_IS_DEMO, "")
    }

    override fun isDemo(): Boolean {
        return preferences.containsKey(PREF_IS_DEMO)
    }

    /**
     * The result of removeValue is ignored, so resetting outside demo mode simply does nothing.
     */
    override fun resetDemo() {
        preferences.removeValue(PREF_IS_DEMO)
    }

    override fun setupPinShowed() {
        preferences.saveValue(SETUP_PIN_SHOWED, "")
    }

    override fun isSetupPinShowed(): Boolean {
        return preferences.containsKey(SETUP_PIN_SHOWED)
    }

    override fun clearPinShowed() {
        preferences.removeValue(SETUP_PIN_SHOWED)
    }

    override fun setupPayPassShowed() {
        preferences.saveValue(SETUP_PAYPASS_SHOWED, "")
    }

    override fun isSetupPayPassShowed(): Boolean {
        return preferences.containsKey(SETUP_PAYPASS_SHOWED)
    }

    override fun clearPayPassShowed() {
        preferences.removeValue(SETUP_PAYPASS_SHOWED)
    }

    override fun updateLanguage(language: Language) {
        preferences.saveValue(LANGUAGE, languageToStorageModel(language))
    }

    override fun language(): Language = languageToDomainModel(preferences.getValue(LANGUAGE))

    /**
     * The stored choice, or SYS when unset, is passed to Language.resolveCode together with the
     * context and the saved system language code.
     */
    override fun languageCode(): String = languageToDomainModel(preferences.getValue(LANGUAGE))
        .resolveCode(context, sysLanguage())

    override fun updateSystemLanguage(code: String) {
        preferences.saveValue(SYS_LANGUAGE, code)
    }

    /**
     * Falls back to "en" (Locale.ENGLISH.language) until updateSystemLanguage has been called.
     */
    private fun sysLanguage(): String =
            preferences.getValue(SYS_LANGUAGE) ?: Locale.ENGLISH.language

    /**
     * Missing or unknown codes map to SYS, so, for example, "FR" or an absent key both give
     * Language.SYS.
     */
    private fun languageToDomainModel(language: String?): Language {
        return when (language) {
            null -> Language.SYS
            "RU" -> Language.RU
            "EN" -> Language.EN
            "UK" -> Language.UK
            "KK" -> Language.KK
            "SYS" -> Language.SYS
            else -> Language.SYS
        }
    }

    /**
     * This is the inverse of languageToDomainModel. The when has no else branch, so a new Language
     * case must be mapped here before the code compiles.
     */
    private fun languageToStorageModel(language: Language): String {
        return when (language) {
            Language.RU -> "RU"
            Language.EN -> "EN"
            Language.UK -> "UK"
            Language.KK -> "KK"
            Language.SYS -> "SYS"
        }
    }

    /**
     * Only the exact string "true" counts, and a missing key reads as false.
     */
    override fun isManual(): Boolean {
        return preferences.getValue(PREF_IS_MANUAL) == "true"
    }

    override fun saveIsManual(isManual: Boolean) {
        preferences.saveValue(PREF_IS_MANUAL, isManual.toString())
    }

}
