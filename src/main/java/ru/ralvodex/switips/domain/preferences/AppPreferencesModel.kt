/*
 * Declares app preference reads and writes: demo mode, last activity time, onboarding and setup
 * screen flags, language, theme, push token, the manual flag and the US-user check.
 */
package ru.ralvodex.switips.domain.preferences

import android.content.Context
import java.util.Date

interface AppPreferencesModel {
    fun isDemo(): Boolean
    fun saveTime(time: Date)
    fun isOnboardingShowed(): Boolean
    fun isNewOnboardingShowed(): Boolean
    fun isSetupPinShowed(): Boolean
    fun isSetupPayPassShowed(): Boolean
    fun setupPinShowed()
    fun setupPayPassShowed()
    fun saveLanguage(context: Context)
    fun languageCode(): String
    fun isUseLightThemeEnabled(): Boolean
    fun useLightThemeEnabled(): Boolean = isUseLightThemeEnabled()
    fun getPushDeviceToken(): String?
    fun setManual(manual: Boolean)
    fun isUserUSA(): Boolean
}
