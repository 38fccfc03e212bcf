/*
 * Preference key that holds the push setting as "TRUE" or "FALSE".
 */
@file:JvmName("PushSettingPersistenceImplKt")

package ru.ralvodex.switips.data.storage.preferences.persistence

const val PUSH_SETTING_KEY = "push_setting_is_checked"
