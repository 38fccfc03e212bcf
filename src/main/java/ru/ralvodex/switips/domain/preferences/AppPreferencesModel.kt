package ru.ralvodex.switips.domain.preferences

/**
 * Declares no members, so callers need AppPreferencesModelImpl to read or save preferences.
 */
interface AppPreferencesModel {
    fun isDemo(): Boolean
    fun isUseLightThemeEnabled(): Boolean
}
