package ru.ralvodex.switips.data.storage.preferences.persistence

/**
 * Key prefixes, one per version. V1 has no version tag, so every later prefix also starts with it,
 * and a prefix match on V1 catches them all.
 */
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
