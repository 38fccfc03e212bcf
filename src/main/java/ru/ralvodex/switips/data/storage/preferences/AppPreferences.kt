/*
 * Contract for a string key-value store used by the persistence classes.
 */
package ru.ralvodex.switips.data.storage.preferences

interface AppPreferences {

    fun getValue(key: String): String?

    fun containsKey(key: String): Boolean

    fun saveValue(key: String, value: String): String

    fun removeValue(key: String) : Boolean

}
