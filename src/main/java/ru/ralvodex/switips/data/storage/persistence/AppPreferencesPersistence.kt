package ru.ralvodex.switips.data.storage.persistence

import java.util.Date

import ru.ralvodex.switips.domain.entities.profile.Language

/**
 * Flags declared with val change only through the methods below, for example isDemo through
 * setupDemo and resetDemo. lastActivity is the only assignable property.
 */
interface AppPreferencesPersistence {
    var lastActivity: Date?
    val isOnboardingShowed: Boolean
    val isNewOnboardingShowed: Boolean
    val isDemo: Boolean
    val isSetupPinShowed: Boolean
    val isSetupPayPassShowed: Boolean
    val isManual: Boolean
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
