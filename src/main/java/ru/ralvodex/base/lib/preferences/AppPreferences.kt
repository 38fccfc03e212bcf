/*
 * Empty marker type; StringPref casts it to AndroidAppPreferencesImpl for real access.
 */
package ru.ralvodex.base.lib.preferences

interface AppPreferences {
}
