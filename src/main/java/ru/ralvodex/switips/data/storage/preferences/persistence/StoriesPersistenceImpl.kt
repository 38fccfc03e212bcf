/*
 * Records which stories the user has viewed by saving "TRUE" under the key "pref_key_story_v11_"
 * plus the story id. Building an instance deletes flags left under earlier key formats, each a
 * prefix followed by a small number.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import ru.ralvodex.switips.data.storage.persistence.StoriesPersistence
import ru.ralvodex.switips.data.storage.preferences.AppPreferences

/**
 * The private prefixes up to V10 are used only by removeOld; PREFIX_KEY_V11 is the prefix for
 * current flags.
 */
private const val PREFIX_KEY = "pref_key_story_id"
private const val PREFIX_KEY_V2 = "pref_key_story_v2_id"
private const val PREFIX_KEY_V3 = "pref_key_story_v3_id"
private const val PREFIX_KEY_V4 = "pref_key_story_v4_id"
private const val PREFIX_KEY_V5 = "pref_key_story_v5_id"
private const val PREFIX_KEY_V6 = "pref_key_story_v6_id"
private const val PREFIX_KEY_V7 = "pref_key_story_v7_id"
private const val PREFIX_KEY_V8 = "pref_key_story_v8_id"
private const val PREFIX_KEY_V9 = "pref_key_story_v9_id"
private const val PREFIX_KEY_V10 = "pref_key_story_v10_id"
private const val PREFIX_KEY_V11 = "pref_key_story_v11_"

const val PREF_KEY_STORY_V1 = "pref_key_story_"
const val PREF_KEY_STORY_V2 = "pref_key_story_v2_"
const val PREF_KEY_STORY_V3 = "pref_key_story_v3_"
const val PREF_KEY_STORY_V4 = "pref_key_story_v4_"
const val PREF_KEY_STORY_V5 = "pref_key_story_v5_"
const val PREF_KEY_STORY_V6 = "pref_key_story_v6_"
const val PREF_KEY_STORY_V7 = "pref_key_story_v7_"
const val PREF_KEY_STORY_V8 = "pref_key_story_v8_"
const val PREF_KEY_STORY_V9 = "pref_key_story_v9_"
const val PREF_KEY_STORY_V10 = "pref_key_story_v10_"
const val PREF_KEY_STORY_V11 = "pref_key_story_v11_"

class StoriesPersistenceImpl(
  val preferences: AppPreferences
) : StoriesPersistence {

  /**
   * Runs on every construction, so each new instance repeats the 57 removals.
   */
  init {
    removeOld()
  }

  // Drops viewed-story flags stored under older key formats.
  private fun removeOld() {
    // Keys are a prefix joined with a number, e.g. PREFIX_KEY + 1 is "pref_key_story_id1"; only
    // numbers in each fixed range are removed.
    for (i in 1..4)
      preferences.removeValue(PREFIX_KEY + i)
    for (i in 1..7)
      preferences.removeValue(PREFIX_KEY_V2 + i)
    for (i in 1..6)
      preferences.removeValue(PREFIX_KEY_V3 + i)
    for (i in 1..5)
      preferences.removeValue(PREFIX_KEY_V4 + i)
    for (i in 1..5)
      preferences.removeValue(PREFIX_KEY_V5 + i)
    for (i in 1..5)
      preferences.removeValue(PREFIX_KEY_V6 + i)
    for (i in 1..5)
      preferences.removeValue(PREFIX_KEY_V7 + i)
    for (i in 1..6)
      preferences.removeValue(PREFIX_KEY_V8 + i)
    for (i in 1..6)
      preferences.removeValue(PREFIX_KEY_V9 + i)
    for (i in 1..8)
      preferences.removeValue(PREFIX_KEY_V10 + i)
  }

  override fun isViewed(id: String): Boolean {
    // Match is exact and case-sensitive; a missing key gives false.
    return preferences.getValue(PREFIX_KEY_V11 + id) == "TRUE"
  }

  override fun viewedStory(id: String) {
    // Nothing in this class clears the flag once set.
    preferences.saveValue(PREFIX_KEY_V11 + id, "TRUE")
  }
}
