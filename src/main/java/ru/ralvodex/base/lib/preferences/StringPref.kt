/*
 * Property delegate that maps a nullable String property onto one preference key. Reading returns
 * null when the key is absent, and assigning null removes the key.
 */
package ru.ralvodex.base.lib.preferences

import kotlin.reflect.KProperty

class StringPref(private val key: String,
                 private val preferences: AppPreferences,
                 private val onChanged: ((String?) -> Unit)? = null) {

  operator fun getValue(thisRef: Any, property: KProperty<*>): String? {
    // The preferences passed in must be an AndroidAppPreferencesImpl, otherwise this cast throws
    // ClassCastException.
    return (preferences as AndroidAppPreferencesImpl).getString(key)
  }

  operator fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
    if (value == null) {
      (preferences as AndroidAppPreferencesImpl).remove(key)
    } else {
      (preferences as AndroidAppPreferencesImpl).putString(key, value)
    }
    // Runs after the default non-blocking write or removal, receiving null when the key was
    // removed.
    onChanged?.invoke(value)
  }
}
