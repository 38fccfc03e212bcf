/*
 * Reads, writes and removes string values in Android SharedPreferences through the application
 * context. Every call resolves the preferences again through getPreferences, and each write lets
 * the caller pick a blocking commit or an asynchronous apply.
 */
package ru.ralvodex.base.lib.preferences

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import javax.inject.Inject
import ru.ralvodex.base.core.annotations.ApplicationContext

class AndroidAppPreferencesImpl @Inject constructor(@ApplicationContext val context: Context): AppPreferences {

  /**
   * Stays null, so getPreferences always falls back to the default shared preferences file.
   */
  private val prefName: String? = null

  private fun getPreferences(): SharedPreferences {
    val preferences =
      if (prefName != null) {
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
      } else {
        PreferenceManager.getDefaultSharedPreferences(context)
      }

    return preferences
  }

  fun getString(key: String): String? {
    return getPreferences().getString(key, null)
  }

  @SuppressLint("ApplySharedPref")
  fun putString(key: String, value: String, commit: Boolean = false): String {
    if (commit) {
      getPreferences().edit().putString(key, value).commit()
    } else {
      getPreferences().edit().putString(key, value).apply()
    }

    return value
  }

  @SuppressLint("ApplySharedPref")
  fun remove(key: String, commit: Boolean = false): Boolean {
    val preferences = getPreferences()

    return if (preferences.contains(key)) {
      if (commit) {
        preferences.edit().remove(key).commit()
      } else {
        preferences.edit().remove(key).apply()
      }
      true
    } else {
      false
    }
  }
}
