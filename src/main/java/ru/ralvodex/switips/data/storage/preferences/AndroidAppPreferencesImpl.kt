/*
 * Stores string values by key in Android SharedPreferences, either a named private file or the
 * app's default preferences. Every method looks the preferences object up again through the prefs
 * getter. Writes go through apply, so the new value is visible in memory at once while the disk
 * write finishes later.
 */
package ru.ralvodex.switips.data.storage.preferences

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import ru.ralvodex.base.core.annotations.ApplicationContext

class AndroidAppPreferencesImpl @JvmOverloads constructor(
    @ApplicationContext private val context: Context,
    private val settingsName: String? = null
) : AppPreferences {

    /**
     * Computed on each access, not cached; a null settingsName selects the default preferences.
     */
    private val prefs : SharedPreferences
        get() = if (settingsName != null) {
            context.getSharedPreferences(settingsName, Context.MODE_PRIVATE)
        } else {
            PreferenceManager.getDefaultSharedPreferences(context)
        }

    override fun getValue(key: String): String? {
        return prefs.getString(key, null)
    }

    override fun containsKey(key: String): Boolean {
        return prefs.contains(key)
    }

    override fun saveValue(key: String, value: String): String {
        prefs.edit().putString(key, value).apply()
        // Returns the argument unchanged rather than reading it back from storage.
        return value
    }

    override fun removeValue(key: String) : Boolean {
        // Fetched once so the contains check and the edit act on the same preferences object.
        val prefs = prefs
        if (prefs.contains(key)) {
            prefs.edit().remove(key).apply()
            return true
        }
        // An absent key writes nothing and reports false.
        return false
    }

}
