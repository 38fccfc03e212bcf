/*
 * Preferences key under which the current user id is stored.
 */
@file:JvmName("AuthCurrentUsersPersistenceImplKt")

package ru.ralvodex.switips.data.storage.preferences.persistence

const val PREF_KEY_CURRENT_USER_ID = "logged_in_user_id"
