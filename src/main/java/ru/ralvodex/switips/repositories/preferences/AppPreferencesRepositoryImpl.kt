package ru.ralvodex.switips.repositories.preferences

import java.util.Date

import javax.inject.Inject

import ru.ralvodex.switips.data.storage.persistence.AppPreferencesPersistence
import ru.ralvodex.switips.data.storage.persistence.AuthenticationPersistence
import ru.ralvodex.switips.data.storage.persistence.ServerConfigPersistence

/**
 * Both methods forward straight to AppPreferencesPersistence and return whatever it returns.
 */
class AppPreferencesRepositoryImpl @Inject constructor(
    private val persistence: AppPreferencesPersistence,
    private val serverConfigPersistence: ServerConfigPersistence,
    private val authenticationPersistence: AuthenticationPersistence
) : AppPreferencesRepository {

    /**
     * The date is passed on unchanged, with no rounding or clamping here.
     */
    fun saveLastActivity(date: Date) = persistence.setLastActivity(date)

    fun updateSystemLanguage(code: String) = persistence.updateSystemLanguage(code)

    val preferences: AppPreferencesPersistence get() = persistence
}
