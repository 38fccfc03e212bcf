/*
 * Declares app preference storage: a last-activity date, boolean flags for onboarding, new
 * onboarding, demo mode, PIN and pay-pass setup screens and manual mode, the light theme switch,
 * and the app language as a Language or a code string.
 */
package ru.ralvodex.switips.data.storage.persistence

import java.util.Date

import ru.ralvodex.switips.domain.entities.profile.Language

/**
 * Flags change only through the methods below, for example isDemo through setupDemo and resetDemo.
 */
interface AppPreferencesPersistence {
    /**
     * Returns a non-null Date, so an implementation must still supply a value after
     * clearLastActivity.
     */
    fun getLastActivity(): Date
    fun setLastActivity(date: Date)
    fun isOnboardingShowed(): Boolean
    fun isNewOnboardingShowed(): Boolean
    fun isDemo(): Boolean
    fun isSetupPinShowed(): Boolean
    fun isSetupPayPassShowed(): Boolean
    fun isManual(): Boolean
    fun onboardingWasShowed()
    fun newOboardingWasShowed()
    fun setupDemo()
    fun resetDemo()
    fun setupPinShowed()
    fun setupPayPassShowed()
    fun clearPinShowed()
    fun clearPayPassShowed()
    fun clearLastActivity()
    fun setUseLightThemeEnabled(enabled: Boolean)
    fun useLightThemeEnabled(): Boolean
    fun language(): Language
    fun languageCode(): String
    fun updateLanguage(language: Language)
    fun updateSystemLanguage(code: String)
    fun saveIsManual(isManual: Boolean)
}
