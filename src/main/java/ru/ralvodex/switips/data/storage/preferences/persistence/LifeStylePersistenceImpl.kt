/*
 * Keeps lifestyle country ids in one preference as a comma-joined string, saving them as strings
 * and reading them back as integers.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import android.content.Context
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.switips.data.storage.persistence.LifeStylePersistence
import ru.ralvodex.switips.data.storage.preferences.AppPreferences

private const val PREF_KEY_LIFESTYLE_COUNTRY_IDS = "pref_key_lifestyle_country_ids"

/**
 * Persistence to save lifestyle country ids
 *
 * uses [AppPreferences]
 */
class LifeStylePersistenceImpl (
    @ApplicationContext private val context: Context,
    private val preferences: AppPreferences
): LifeStylePersistence {

    override fun loadLifestyleCountryIds(): List<Int>? {
        // A missing value becomes "", which splits into one blank token and yields null; tokens
        // that are not integers are dropped, so "3,x,7" loads as [3, 7] and "x" loads as null.
        return preferences.getValue(PREF_KEY_LIFESTYLE_COUNTRY_IDS)
            .orEmpty()
            .split(",")
            .mapNotNull { it.toIntOrNull() }
            .takeIf { it.isNotEmpty() && it.any() }
            ?.mapNotNull { it }
    }

    override fun saveLifestyleCountryIds(countryIds: List<String>) {
        // Ids are joined exactly as given, with no numeric check; an empty list stores "" and
        // later loads as null.
        preferences.saveValue(PREF_KEY_LIFESTYLE_COUNTRY_IDS, countryIds.joinToString(","))
    }
}
