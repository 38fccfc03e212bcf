/*
 * Preference keys under which the auth and refresh tokens are stored.
 */
@file:JvmName("AuthenticationPersistenceImplKt")

package ru.ralvodex.switips.data.storage.preferences.persistence

const val PREF_KEY_AUTH_TOKEN = "auth_token"

const val PREF_KEY_REFRESH_TOKEN = "refresh_token"
